/*
 * Handles user actions on the graphic elements that show telephony users in a container of the
 * configuration GUI. el_Gruppo_Aperto clears the container and loads users from the
 * TelephonyUserDao. It adds one element per user whose string key is not yet registered, labelled
 * with the user's name and holding the user as its variable object. The properties menu edits that
 * user in a modal form, copies the edited name onto the element and reloads the group. The delete
 * menu deletes the stored user through the DAO before removing the element, and the other handlers
 * are empty.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.TelephonyUserForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.TelephonyUserDao;
import it.unitsoftware.lats.models.TelephonyUser;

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

import myshelterbridge.msBridge;

/**
 * Questa classe e' usata per la definizione degli
 * eventi collegati agli elementi grafici relativi
 * alle Utenze Telefoniche.
 */
public class eventiElementiGraficiUtenti implements EventiElementoGrafico {

 //set dell'immagine, che e' uguale per tutti gli elementi
 private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/utenze-telefoniche.png"));
    
    /**
     * A plain click does nothing; actions on a user come only from the popup menu.
     */
    public void el_cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
         Object obj = el_cliccato.getVarObject();
        if (obj != null) {
            // Only a TelephonyUser stored by el_Gruppo_Aperto is edited; a null or other object
            // leaves the menu entry without effect.
            if (obj instanceof TelephonyUser) {
                TelephonyUser te = (TelephonyUser) obj;
                TelephonyUserForm pan = new TelephonyUserForm(false);
                pan.setModelValue(te);
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640,480);
                FunzioniVarie.CentraFinestra(fn);
                // The modal flag makes setVisible block until the form is closed, so the name read
                // below is the one left in the form.
                fn.setModal(true);
                fn.setVisible(true);
                fn.dispose();
                // The label is taken from the form's model after editing, so a renamed user shows
                // its new name.
                el_cliccato.setEtichettaElemento(pan.getModelValue().getName()); //cambio il nome
                ElementoGrafico el_gruppo = el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                 // Rebuilds the container from the DAO so the view matches what was saved.
                 el_Gruppo_Aperto(el_gruppo); //la rinfresco
            } 
        }
    }

    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        // Nothing is deleted unless the user confirms with YES.
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: " + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            TelephonyUserDao tldao = (TelephonyUserDao)GUIContext.getInstance().getDaoForClass(TelephonyUserDao.class);
            try {
                // Deletes the TelephonyUser stored on the element. The element is removed from its
                // container only if this call does not throw.
                tldao.deleteElement((TelephonyUser) el_cliccato.getVarObject());
                ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                con_mom.RimuoviElementoGrafico(el_cliccato);
                con_mom.AggiornaContenitore();
            } catch (DeletionException ex) {
                Logger.getLogger(eventiElementiGraficiUtenti.class.getName()).log(Level.SEVERE, null, ex);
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
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // Emptying the container first lets this serve both for the first opening and for the
        // refresh after an edit.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();

        TelephonyUserDao tldao = (TelephonyUserDao)GUIContext.getInstance().getDaoForClass(TelephonyUserDao.class);
        
        try {
            // Uses getFullElements, and the whole list is walked once.
            List<TelephonyUser> li = tldao.getFullElements();
            Iterator<TelephonyUser> it1 = li.iterator();
            while (it1.hasNext()) {
                TelephonyUser telephonyUser = it1.next();
                // The label is the user's name only, so two users with the same name look alike
                // and differ only in their keys.
                String nome =  telephonyUser.getName(); //FIXME aggiungere anche il numero nel nome

               // The key is the prefix plus the integer id, for example id 5 gives "Utenti_5".
               // Users already registered under that key are skipped, and the same string is set
               // below, so both must stay identical.
               if ( msBridge.ctrlGen_Config_Appliance.getElemento("Utenti_" + String.valueOf(telephonyUser.getId().intValue()))== null){
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(telephonyUser.getId() , nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa("Utenti_" + String.valueOf(telephonyUser.getId().intValue()));
                    el.setVarObject(telephonyUser);
                }
            }
            // A single redraw after the loop, which also runs when the list is empty.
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
