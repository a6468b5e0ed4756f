// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

/**
 * What a data list reads: table or view, id column, columns, and the table where records are
 * added.
 */
public class Parametri_Lettore_Dati {

    private CampiDaVisualizzare[] Campi;
    private String NomeTabella;
    private String NomeCampoID;
    private String NomeTabellaPerAggiuntaRecord;

    public CampiDaVisualizzare[] getCampi() {
        return Campi;
    }

    public void setCampi(CampiDaVisualizzare[] Campi) {
        this.Campi = Campi;
    }

    public String getNomeTabella() {
        return NomeTabella;
    }

    public void setNomeTabella(String NomeTabella) {
        this.NomeTabella = NomeTabella;
    }

    public String getNomeCampoID() {
        return NomeCampoID;
    }

    public void setNomeCampoID(String NomeCampoID) {
        this.NomeCampoID = NomeCampoID;
    }

    public String getNomeTabellaPerAggiuntaRecord() {
        return NomeTabellaPerAggiuntaRecord;
    }

    public void setNomeTabellaPerAggiuntaRecord(String NomeTabellaPerAggiuntaRecord) {
        this.NomeTabellaPerAggiuntaRecord = NomeTabellaPerAggiuntaRecord;
    }
}
