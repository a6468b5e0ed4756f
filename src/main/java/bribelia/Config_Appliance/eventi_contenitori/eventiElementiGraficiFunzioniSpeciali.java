package bribelia.Config_Appliance.eventi_contenitori;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

public class eventiElementiGraficiFunzioniSpeciali implements EventiElementoGrafico {

    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
    }

    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
        return true;
    }

    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
    }

    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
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
