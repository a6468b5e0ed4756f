// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.Dialog;

/**
 * Save/exit bar of a record dialog.
 */
public class GruppoSalvaEsci extends javax.swing.JPanel {

    private EventiGruppoSalvaEsci eventi;

    public void AggiungiEventoGruppoSE(EventiGruppoSalvaEsci eventi) {
        this.eventi = eventi;
    }
}
