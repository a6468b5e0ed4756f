// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

/**
 * Click on a row of a data list.
 */
public interface EventiMouse {

    void QuandoSiCliccaSullaLista();
}
