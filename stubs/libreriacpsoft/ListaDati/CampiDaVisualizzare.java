// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

/**
 * One column of a data list.
 */
public class CampiDaVisualizzare {

    private String NomeCampo;
    private String NomeTitoloColonna;
    private int Tipo_Campo;
    private int DimensioneColonna;
    private boolean SelezionaNellaRicerca;

    public String getNomeCampo() {
        return NomeCampo;
    }

    public void setNomeCampo(String NomeCampo) {
        this.NomeCampo = NomeCampo;
    }

    public String getNomeTitoloColonna() {
        return NomeTitoloColonna;
    }

    public void setNomeTitoloColonna(String NomeTitoloColonna) {
        this.NomeTitoloColonna = NomeTitoloColonna;
    }

    public int getTipo_Campo() {
        return Tipo_Campo;
    }

    public void setTipo_Campo(int Tipo_Campo) {
        this.Tipo_Campo = Tipo_Campo;
    }

    public int getDimensioneColonna() {
        return DimensioneColonna;
    }

    public void setDimensioneColonna(int DimensioneColonna) {
        this.DimensioneColonna = DimensioneColonna;
    }

    public boolean isSelezionaNellaRicerca() {
        return SelezionaNellaRicerca;
    }

    public void setSelezionaNellaRicerca(boolean SelezionaNellaRicerca) {
        this.SelezionaNellaRicerca = SelezionaNellaRicerca;
    }
}
