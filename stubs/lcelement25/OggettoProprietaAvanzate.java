// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Advanced properties of an element, stored in the project database under the element's id.
 */
public class OggettoProprietaAvanzate extends OggettoProprietaElemento {

    public OggettoProprietaAvanzate(Element25 elemento) {
        super(elemento);
    }
}
