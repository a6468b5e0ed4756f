/*
 * Handles user actions on the graphic elements that show routing sets in a container of the
 * configuration GUI. el_Gruppo_Aperto empties the container and fetches all routing sets from the
 * LineRoutingSetElementDao. It adds one element per set whose string key is not yet registered,
 * labelled with the set's id, drawn with one shared icon and carrying the set as its variable
 * object. The properties menu edits that set in a modal form and then rebuilds the group. The
 * delete menu, when not blocked by the authorisation check, deletes the set by id before removing
 * the element, and the other handlers are empty.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.RoutingSetForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.RoutingSet;
import it.unitsoftware.lats.dao.LineRoutingSetElementDao;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import libreriacpsoft.FunzioniVarie;

import bribelia.ConfigureAppliance;
import bribelia.Main;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.settings.TipoLetoCronoDesk;

import myshelterbridge.msBridge;

public class eventiElementiGraficiRegoleUscita implements EventiElementoGrafico {
    //set dell'immagine, che e' uguale per tutti gli elementi
 private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/instradamento-chiamate.png"));
    public void el_cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    /**
     * Acts only when the element carries a RoutingSet, as stored by el_Gruppo_Aperto; otherwise
     * the menu entry is ignored.
     */
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        Object obj = el_cliccato.getVarObject();
        if (obj != null) {
            if (obj instanceof RoutingSet) {
                RoutingSet te = (RoutingSet) obj;
                RoutingSetForm pan = new RoutingSetForm(false);
                pan.setModelValue(te);
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640,480);
                FunzioniVarie.CentraFinestra(fn);
                // Because the dialog is modal, setVisible returns only after the form is closed,
                // so the refresh below reflects whatever the form saved.
                fn.setModal(true);
                fn.setVisible(true);
                fn.dispose();
                // The refresh reloads every routing set from the DAO into the parent container's
                // group.
                ElementoGrafico el_gruppo = el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                el_Gruppo_Aperto(el_gruppo); //la rinfresco

            } 
        }
    }

    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        // Deletion proceeds only when isAutorizzaFunzione(1) returns false; when it returns true,
        // the user gets the warning below instead and nothing is deleted.
        if (!TipoLetoCronoDesk.isAutorizzaFunzione(1)) {
            if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: " + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

                LineRoutingSetElementDao tldao = (LineRoutingSetElementDao)GUIContext.getInstance().getDaoForClass(LineRoutingSetElementDao.class);
                try {
                    // The set is deleted by the id of the RoutingSet stored on the element, and
                    // the element is removed from the container only after that call returns
                    // normally.
                    tldao.deleteRoutingSetById(((RoutingSet)el_cliccato.getVarObject()).getId()  );
                    ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                    con_mom.RimuoviElementoGrafico(el_cliccato);
                    con_mom.AggiornaContenitore();
                } catch (DeletionException ex) {
                    Logger.getLogger(eventiElementiGraficiRegoleUscita.class.getName()).log(Level.SEVERE, null, ex);
                    ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                    FunzioniVarie.CentraFinestra(er);
                    er.setVisible(true);
                } catch (SMMException ex) {
                    ErrorDialog er = new ErrorDialog(null,ex.getMessage());
                    FunzioniVarie.CentraFinestra(er);
                    er.setVisible(true);
                    Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }else {
            JOptionPane.showMessageDialog(null, "Non è possibile eliminare un elemento di sistema del Logger", "Info Sistema", JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        
        // Clearing first lets this method serve both as the initial fill and as the refresh called
        // after editing properties.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();

        LineRoutingSetElementDao tldao = (LineRoutingSetElementDao)GUIContext.getInstance().getDaoForClass(LineRoutingSetElementDao.class);
        
        try {
            List<RoutingSet> li = tldao.getAllRoutingSets();
            Iterator<RoutingSet> it1 = li.iterator();
            while (it1.hasNext()) {
                RoutingSet rountingset = it1.next();
                
                // The label is just the id as text, for example a set with id 7 is shown as "7"
                // and keyed "RoutingSet_7".
                String nome =  rountingset.getId().toString(); 
                //FIXME aggiungere qui la descrizione
               if ( msBridge.ctrlGen_Config_Appliance.getElemento("RoutingSet_" + String.valueOf(rountingset.getId().intValue()))== null){
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(rountingset.getId() , nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa("RoutingSet_" + String.valueOf(rountingset.getId().intValue()));
                    // The stored set is what the properties and delete handlers read back.
                    el.setVarObject(rountingset);
                }
            }
            // The container is redrawn once after the loop, including when no set was added.
            el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
        } catch (SMMException ex) {
            Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto) {
        
    }

    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto,String PercorsoDiProvenienza) {
        
    }

    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
        
    }

    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
        
    }

    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
        
    }

    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    /**
     * Returns true for every element.
     */
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

   

}
