// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.oggettiselettori;

/**
 * Dialog that lets the user choose one text of a list.
 */
public class jFrameSelettoreMultiplo extends javax.swing.JDialog {

    private String[] elementi = new String[0];
    private long IndiceSelezionato = -1;

    public void AggiungiElementi(String[] elementi) {
        this.elementi = elementi;
    }

    public long getIndiceSelezionato() {
        return IndiceSelezionato;
    }
}
