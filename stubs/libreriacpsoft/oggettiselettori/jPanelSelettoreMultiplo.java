// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.oggettiselettori;

/**
 * Titled list of texts, each with a tag, of which one can be chosen.
 */
public class jPanelSelettoreMultiplo extends javax.swing.JPanel {

    private String[] elementi = new String[0];
    private long[] tag = new long[0];
    private long IndiceSelezionato = -1;

    public void setTitoloSelettore(String titolo) {
    }

    public void AggiungiElementi(String[] elementi, long[] tag) {
        this.elementi = elementi;
        this.tag = tag;
    }

    public long getIndiceSelezionato() {
        return IndiceSelezionato;
    }

    public long getTagSelezionato() {
        return IndiceSelezionato < 0 ? -1 : tag[(int) IndiceSelezionato];
    }

    public String getTestoSelezionato() {
        return IndiceSelezionato < 0 ? "" : elementi[(int) IndiceSelezionato];
    }
}
