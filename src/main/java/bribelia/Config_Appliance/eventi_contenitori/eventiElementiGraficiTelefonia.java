/*
 * Generic handler for a group of telephony records of one type T, shared by subclasses that supply
 * a DAO class, an id prefix and an icon path. Opening the group clears it and reloads every record
 * from the DAO that GUIContext returns for that class. Each record gets one element, keyed by
 * prefix plus id and holding the record. Properties edits the stored record in a modal dialog
 * built from the subclass's form, then relabels the element and reopens the group. Elimina deletes
 * through the same DAO and drops the element only if the delete returns.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import it.unitsoftware.lats.dao.TelephonyRecordDao;
import it.unitsoftware.lats.models.TelephonyRecord;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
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
 * Events of a telephony group, as eventiElementiGraficiLinee: opening the group lists its records
 * from the DAO, "Proprieta'" edits a record in its form and "Elimina" deletes it after a
 * confirmation.
 */
public abstract class eventiElementiGraficiTelefonia<T extends TelephonyRecord> implements EventiElementoGrafico {

    /**
     * Class token handed to GUIContext to find the DAO. Nothing checks it against T, so the cast
     * in getDao relies on each subclass passing the DAO that matches its record type.
     */
    private final Class<?> classeDao;
    /**
     * Prefix of every element id in this group: CPS_ with record id 7 gives CPS_7. Distinct
     * prefixes keep the ids of different groups apart in the global controller lookup.
     */
    private final String chiave;
    private final ImageIcon imA;

    protected eventiElementiGraficiTelefonia(Class<?> classeDao, String chiave, String immagine) {
        this.classeDao = classeDao;
        this.chiave = chiave;
        // A relative path is resolved against Main's package in the resources.
        imA = new ImageIcon(Main.class.getResource(immagine));
    }

    /**
     * The form of a record of this group.
     */
    protected abstract TelephonyRecordForm<T> getNuovoForm();

    @SuppressWarnings("unchecked")
    private TelephonyRecordDao<T> getDao() {
        // The DAO is fetched from GUIContext on each call and is not cached here.
        return (TelephonyRecordDao<T>) GUIContext.getInstance().getDaoForClass(classeDao);
    }

    @SuppressWarnings("unchecked")
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        if (el_cliccato.getVarObject() instanceof TelephonyRecord) {
            // A fresh form on each click, filled with the record stored on the element.
            TelephonyRecordForm<T> pan = getNuovoForm();
            pan.setModelValue((T) el_cliccato.getVarObject());
            JDialog fn = new JDialog();
            fn.setLayout(new BorderLayout());
            fn.add(pan);
            fn.setSize(640, 480);
            FunzioniVarie.CentraFinestra(fn);
            // Modal is set before setVisible, so setVisible blocks until the user closes the
            // dialog and the lines after it read the edited values.
            fn.setModal(true);
            fn.setVisible(true);
            fn.dispose();
            // The name is read back from the form's model so the label follows an edit. The whole
            // group is then rebuilt from the DAO through its group element.
            el_cliccato.setEtichettaElemento(pan.getModelValue().getName());
            el_Gruppo_Aperto(el_cliccato.getPadre().getSuoElementoGraficoTipoGruppo());
        }
    }

    @SuppressWarnings("unchecked")
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
        // The record is kept unless the user answers Yes.
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(), "Elimino l'elemento: " + el_cliccato.getEtichettaElemento() + "?", "Richiesta", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                // Removal from the container comes after the DAO call, so a delete that throws
                // leaves the element shown.
                getDao().deleteElement((T) el_cliccato.getVarObject());
                ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
                con_mom.RimuoviElementoGrafico(el_cliccato);
                con_mom.AggiornaContenitore();
            } catch (DeletionException ex) {
                Logger.getLogger(eventiElementiGraficiTelefonia.class.getName()).log(Level.SEVERE, null, ex);
                ErrorDialog er = new ErrorDialog(null, ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
            } catch (SMMException ex) {
                ErrorDialog er = new ErrorDialog(null, ex.getMessage());
                FunzioniVarie.CentraFinestra(er);
                er.setVisible(true);
                Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();
        try {
            // An SMMException here skips the refresh below and leaves the group empty, since it
            // was cleared first.
            List<T> li = getDao().getAllElements();
            for (T record : li) {
                String nome = record.getName();
                // A record whose prefixed id is already present in the global controller is
                // skipped.
                if (msBridge.ctrlGen_Config_Appliance.getElemento(chiave + record.getId()) == null) {
                    // The record id becomes the element's numeric id, and the record name serves
                    // as both name and label.
                    ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(record.getId(), nome, nome, imA.getImage(), imA.getImage(), false, false, false);
                    el.setId_unicovo_stringa(chiave + record.getId());
                    el.setVarObject(record);
                }
            }
            el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
        } catch (SMMException ex) {
            Logger.getLogger(ConfigureAppliance.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
    }

    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
    }

    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {
    }

    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
    }

    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
    }

    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
    }

    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
    }

    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
    }
}
