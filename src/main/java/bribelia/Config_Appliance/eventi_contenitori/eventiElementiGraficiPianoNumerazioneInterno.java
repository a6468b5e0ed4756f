/*
 * Reacts to user actions on the graphic elements that show internal dialplan entries inside a
 * container of the configuration GUI. Opening the group (el_Gruppo_Aperto) empties the container
 * and loads the list from the InternalDialplanDao. It adds one element for each record not already
 * registered under its string key, with an icon picked by getNewImmagineAppropriata and the record
 * stored as the element's variable object. The properties menu edits that stored object in a modal
 * form and then reopens the group to rebuild the view. The delete menu removes the record through
 * the DAO before dropping the element, and the remaining handlers have empty bodies or, for
 * el_Prima_che_apro_Gruppo, return true.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.InternalDialplanForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.InternalDialplanDao;
import it.unitsoftware.lats.models.AnsweringGroup;
import it.unitsoftware.lats.models.DialplanableElementVO;
import it.unitsoftware.lats.models.LetocronoCommand;
import it.unitsoftware.lats.models.TelephonyUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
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

public class eventiElementiGraficiPianoNumerazioneInterno implements EventiElementoGrafico {
    
    /**
     * Picks the icon from the runtime type of the wrapped dialplan element: user, answering group
     * and Letocrono command each get their own image. Anything else, including a null element
     * (instanceof is false for null), falls through to the generic internal-dialplan image.
     */
    private ImageIcon getNewImmagineAppropriata(DialplanableElementVO dial){
     ImageIcon newImage = null;
    if (dial.getDialplanElement() instanceof TelephonyUser){
        newImage = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/num_user.png"));
    }else{
        if (dial.getDialplanElement() instanceof AnsweringGroup){
            newImage = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/num_gruppo.png"));
        }else {
            if (dial.getDialplanElement() instanceof LetocronoCommand){
                newImage = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/num_letocrono.png"));
            }else {
                newImage = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/piano-numerazione-interna.png"));
            }
        }
    }
    return newImage;
}

    /**
     * A plain click has no effect here; editing and deletion are reached only through the
     * popup-menu handlers below.
     */
    public void el_cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
        
    }

    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        // The variable object was set by el_Gruppo_Aperto, so a DialplanableElementVO is expected;
        // a null or differently typed object makes the menu entry do nothing.
        Object obj = el_cliccato.getVarObject();
        if (obj != null) {
            if (obj instanceof DialplanableElementVO) {
                DialplanableElementVO te = (DialplanableElementVO) obj;
                InternalDialplanForm pan = new InternalDialplanForm(false);
                pan.setModelValue(te);
                JDialog fn = new JDialog();
                fn.setLayout(new BorderLayout());
                fn.add(pan);
                fn.setSize(640,480);
                FunzioniVarie.CentraFinestra(fn);
                // setModal(true) before setVisible makes setVisible block until the user closes
                // the form, so dispose and the refresh below run only after editing is finished.
                fn.setModal(true);
                fn.setVisible(true);
                fn.dispose();
                // Rebuilds the whole container from the DAO rather than patching this one element,
                // so any change saved by the form shows up on the next draw.
                ElementoGrafico el_gruppo = el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo();
                el_Gruppo_Aperto(el_gruppo); //la rinfresco
            }
        }
    }

    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        // Nothing happens unless the user answers YES in the confirmation dialog.
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: " + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

            InternalDialplanDao tldao = (InternalDialplanDao)GUIContext.getInstance().getDaoForClass(InternalDialplanDao.class);
            DialplanableElementVO devo;
            try {
                // The record is re-read by the element's numeric unique id, which el_Gruppo_Aperto
                // set to the record's id. If the DAO returns null, the method ends silently and
                // the element stays on screen.
                devo = tldao.getValueObject(el_cliccato.getId_univoco());
                if (devo != null) {
                    try {
                        tldao.deleteDialplanableElementVO(devo);
                        // The element leaves the container only after the DAO delete returned
                        // without a DeletionException. On failure the error is logged and shown,
                        // and the element remains.
                        ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                        con_mom.RimuoviElementoGrafico(el_cliccato);
                        con_mom.AggiornaContenitore();
                    } catch (DeletionException ex) {
                        Logger.getLogger(eventiElementiGraficiPianoNumerazioneInterno.class.getName()).log(Level.SEVERE, null, ex);
                        ErrorDialog er = new ErrorDialog(null, ex.getMessage());
                        FunzioniVarie.CentraFinestra(er);
                        er.setVisible(true);
                    }
                }
            } catch (SMMException ex) {
                ErrorDialog er = new ErrorDialog(null, ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // Clearing first and re-adding from the DAO makes this method usable both for the first
        // opening and as the refresh after an edit.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();
        InternalDialplanDao tldao = (InternalDialplanDao)GUIContext.getInstance().getDaoForClass(InternalDialplanDao.class);
        try {
            List<DialplanableElementVO> li = tldao.getAllValueObjects();
            Iterator<DialplanableElementVO> it1 = li.iterator();
            while (it1.hasNext()) {
                DialplanableElementVO dial = it1.next();

                // A record without a dialplan element gets an empty name, so its element shows no
                // label text.
                String nome = "";
                if (dial.getDialplanElement()!= null){
                    nome = dial.getDialplanElement().getDialplanDescription();
                }
                // The string key joins a prefix and the integer id, for example id 42 gives
                // "InternalDialPlan_42". Records whose key is already known to the shared control
                // are skipped, and the same key is assigned just below, so both strings must stay
                // identical.
                if (msBridge.ctrlGen_Config_Appliance.getElemento("InternalDialPlan_" + String.valueOf(dial.getId().intValue())) == null){
                    ImageIcon imA = getNewImmagineAppropriata(dial);
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(dial.getId() , nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa("InternalDialPlan_" + String.valueOf(dial.getId().intValue()));
                    // The second label is placed at fixed pixel geometry (7,10, size 40x30) in
                    // white bold Arial 12.
                    el.getjLabelEtichetta2().setLocation(7,10);
                    el.getjLabelEtichetta2().setSize(40,30);
                    el.getjLabelEtichetta2().setFont(new Font("Arial", Font.BOLD, 12));
                    el.getjLabelEtichetta2().setForeground(Color.white);
                    // The second label shows "Errore!!!" when the record has no dialplan element;
                    // otherwise it shows its ICMS description.
                    String et2 = "Errore!!!";
                    if (dial.getDialplanElement()!= null){
                        et2 = dial.getICMSDescription();
                    }
                    el.getjLabelEtichetta2().setText(et2);

                    el.repaint();
                    // Storing the record here is what the properties handler later reads back
                    // through getVarObject.
                    el.setVarObject(dial);
                }
            }
            // Called once after the loop, so the container is redrawn a single time even for many
            // records, and also when the list is empty.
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

    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

}
