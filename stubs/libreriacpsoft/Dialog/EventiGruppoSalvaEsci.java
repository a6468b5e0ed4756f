// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.Dialog;

/**
 * Choice made on a save/exit bar: 0 save, 1 exit without saving.
 */
public interface EventiGruppoSalvaEsci {

    void QuandoSiSalva(int evento);
}
