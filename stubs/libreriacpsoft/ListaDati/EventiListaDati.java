// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

/**
 * Before/after events of adding and deleting a record in a data list; a false answer before the
 * action cancels it.
 */
public interface EventiListaDati {

    boolean PrimaAggiuntaRecord();

    void DopoAggiuntaRecord();

    boolean PrimaEliminaRecord();

    void DopoEliminaRecord();
}
