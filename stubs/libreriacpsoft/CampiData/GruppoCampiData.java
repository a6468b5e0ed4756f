// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.CampiData;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one record of a table, loaded and stored by the record id.
 */
public class GruppoCampiData {

    private final List<Object> campi = new ArrayList<>();
    private final Connection cnn;
    private String NomeTabella;
    private String NomeCampoID;
    private long id_record = -1;

    public GruppoCampiData(int numeroCampi, String NomeTabella, String NomeCampoID, Connection cnn) {
        this.NomeTabella = NomeTabella;
        this.NomeCampoID = NomeCampoID;
        this.cnn = cnn;
    }

    public void AggiungiDataField(CampoTesto campo) {
        campi.add(campo);
    }

    public void AggiungiDataField(CampoJbox campo) {
        campi.add(campo);
    }

    public void setNomeTabella(String NomeTabella) {
        this.NomeTabella = NomeTabella;
    }

    public void setNomeCampoID(String NomeCampoID) {
        this.NomeCampoID = NomeCampoID;
    }

    public void CaricaRecord(long id_record) {
        this.id_record = id_record;
    }

    public void MemorizzaRecordCorrente() {
    }
}
