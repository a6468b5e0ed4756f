package bribelia.core;

import java.util.ArrayList;

import lcelement25.Element25;

/**
 * The loaded elements of the project.
 */
public class ContenitoreElementi extends ArrayList<Element25> {

    /**
     * The element with the given row id and, when a label is given, that label; null when none
     * matches.
     */
    public Element25 getElemento(long id_lista_elementi_gruppo, String etichetta) {
        // This is a linear scan where the first match in list order wins. A null or empty label
        // matches any label.
        for (Element25 el : this) {
            if (el.getId_Lista_elementi_gruppo() == id_lista_elementi_gruppo
                    && (etichetta == null || etichetta.isEmpty() || etichetta.equals(el.getEtichettaElemento()))) {
                return el;
            }
        }
        return null;
    }
}
