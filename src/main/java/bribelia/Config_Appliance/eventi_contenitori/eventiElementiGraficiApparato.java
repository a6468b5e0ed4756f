/*
 * Fills the appliance group with at most one element, the currently connected appliance, keyed by
 * its serial number. The Properties menu on that element tests the bridge's connection and shows
 * the outcome in a message box. Opening the group is always allowed, and every other event of the
 * element interface is left empty.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import bribelia.Main;
import bribelia.config_appliance.tool.Appliance;
import bribelia.config_appliance.tool.GUIContext;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Events of the "Azioni Apparato" group: it shows the connected appliance; "Proprieta'" checks
 * its BribeLia service again and tells the result.
 */
public class eventiElementiGraficiApparato implements EventiElementoGrafico {

    /**
     * Loaded once per handler from resources relative to Main; the same image serves as both
     * images of the element.
     */
    private final ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/ElementoAppliance.png"));

    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        // The group is emptied first, so each opening rebuilds it from the current connection
        // instead of stacking copies.
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();
        Appliance a = GUIContext.getCurrentlyConnectedAppliance();
        // With no connected appliance the group stays empty; an appliance whose id string is
        // already found in the global controller is not added again.
        if (a != null && msBridge.ctrlGen_Config_Appliance.getElemento("Appliance_" + a.getSerialNumber()) == null) {
            // The serial is the element's name and the label adds an SN prefix: serial ABC123
            // gives the label SN: ABC123.
            ElementoGrafico el = el_aperto.getSuoContenitoreElementi().add_Elemento(0, a.getSerialNumber(), "SN: " + a.getSerialNumber(), imA.getImage(), imA.getImage(), false, false, false);
            el.setId_unicovo_stringa("Appliance_" + a.getSerialNumber());
            // Storing the appliance itself lets the Properties handler recognise this element by
            // its type.
            el.setVarObject(a);
        }
        el_aperto.getSuoContenitoreElementi().AggiornaContenitore();
    }

    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
        if (el_cliccato.getVarObject() instanceof Appliance) {
            // The test runs on the bridge's current connection object, not on the clicked
            // appliance. With no connection object it reports not connected without trying.
            boolean connesso = msBridge.appliance_corrente_connesso != null && msBridge.appliance_corrente_connesso.tryConnection();
            // The appliance appears in the message by its string form.
            msUtility.MessageBoxShow(null, el_cliccato.getVarObject() + ": servizio BribeLia " + (connesso ? "connesso" : "non connesso"));
        }
    }

    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
    }

    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
    }

    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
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
