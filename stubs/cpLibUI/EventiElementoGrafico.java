// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import java.awt.event.MouseEvent;

/**
 * Events of the tiles of a container: clicks, group opening and the popup menu items.
 */
public interface EventiElementoGrafico {

    void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt);

    boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato);

    void el_Gruppo_Aperto(ElementoGrafico el_aperto);

    /** The tiles whose events leave this out show no properties item. */
    default void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato) {
    }

    void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato);

    void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato);

    void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato);

    void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza);

    void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato);

    void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele);

    void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato);

    void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto);

    void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato);
}
