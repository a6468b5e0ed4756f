// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Settings of a status monitor element (type 9).
 */
public class val_monitor_stato {

    private boolean Multilinea;
    private boolean MostraDataOra;
    private String TestoDaMostrare = "";

    public void setMultilinea(boolean Multilinea) {
        this.Multilinea = Multilinea;
    }

    public void setMostraDataOra(boolean MostraDataOra) {
        this.MostraDataOra = MostraDataOra;
    }

    public void setTestoDaMostrare(String TestoDaMostrare) {
        this.TestoDaMostrare = TestoDaMostrare;
    }
}
