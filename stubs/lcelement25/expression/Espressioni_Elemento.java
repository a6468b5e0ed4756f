// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25.expression;

import bribelia.core.ContenitoreElementi;

import java.util.ArrayList;
import java.util.List;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * The expression of an expression element (type 13) and the elements it names by alias.
 */
public class Espressioni_Elemento {

    private final Element25 elemento;
    private String TestoEspressioni = "";
    private final List<Element25> ElementiUsati = new ArrayList<>();

    public Espressioni_Elemento(Element25 elemento) {
        this.elemento = elemento;
    }

    public void setTestoEspressioni(String TestoEspressioni) {
        this.TestoEspressioni = TestoEspressioni;
    }

    /**
     * Finds the elements whose alias appears in the expression; with no container given, the
     * program's own elements are searched.
     */
    public void InizializzaExpression(ContenitoreElementi contenitore) {
        ContenitoreElementi elementi = contenitore != null ? contenitore : msBridge.ContenitoreGlobaleElementiV25;
        ElementiUsati.clear();
        for (Element25 el : elementi) {
            String alias = el.getVariabiliElemento().getElementAlias();
            if (el != elemento && alias != null && !alias.isEmpty() && TestoEspressioni.contains(alias)) {
                ElementiUsati.add(el);
            }
        }
    }
}
