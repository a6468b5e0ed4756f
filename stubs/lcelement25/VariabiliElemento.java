// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Variables of an element: its alias, by which expressions and messages name it.
 */
public class VariabiliElemento {

    private String ElementAlias = "";

    public String getElementAlias() {
        return ElementAlias;
    }

    public void setElementAlias(String ElementAlias) {
        this.ElementAlias = ElementAlias;
    }
}
