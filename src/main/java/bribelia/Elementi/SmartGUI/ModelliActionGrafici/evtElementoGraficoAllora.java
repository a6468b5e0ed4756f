/*
 * Reacts to tile events of an ALLORA panel on behalf of the PannelloGUI_Allora given at
 * construction. Only a click does anything: it selects that panel if it is not selected already.
 * Every other handler of EventiElementoGrafico has an empty body, except el_Prima_che_apro_Gruppo,
 * which returns false.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import bribelia.Elementi.SmartGUI.PannelloGUI_Allora;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

/**
 * Events of the action tiles of a PannelloGUI_Allora.
 */
public class evtElementoGraficoAllora implements EventiElementoGrafico {

    /**
     * The panel whose selection a click turns on; it is fixed for the life of this listener.
     */
    private final PannelloGUI_Allora pannello;

    public evtElementoGraficoAllora(PannelloGUI_Allora pannello) {
        this.pannello = pannello;
    }

    /**
     * A click on an action selects the panel, so the window's editor adds actions to it.
     */
    @Override public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
        // The check means a click on an already selected panel leaves it selected instead of
        // calling setSelezionato again or toggling it off.
        if (!pannello.isSelezionato()) {
            pannello.setSelezionato(true);
        }
    }
    /**
     * Returns false for every tile of this panel; the handlers below it do nothing.
     */
    @Override public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {return false;}
    @Override public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {}
    @Override public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {}
    @Override public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {}
    @Override public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {}
    @Override public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {}
    @Override public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {}
}
