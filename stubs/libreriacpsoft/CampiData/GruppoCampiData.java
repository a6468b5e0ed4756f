// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.CampiData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import libreriacpsoft.FunzioniVarie;

/**
 * The fields of one record of a table, loaded and stored by the record id; each field is bound
 * to the column of its NomeCampo (the case of the names does not matter).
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

    private static String nome(Object campo) {
        return campo instanceof CampoTesto ? ((CampoTesto) campo).getNomeCampo() : ((CampoJbox) campo).getNomeCampo();
    }

    /**
     * Fills the fields with the record of the given id; without a connection nothing is read.
     */
    public void CaricaRecord(long id_record) {
        this.id_record = id_record;
        if (cnn == null) {
            return;
        }
        try (PreparedStatement ps = cnn.prepareStatement("select * from " + NomeTabella + " where " + NomeCampoID + "=?")) {
            ps.setLong(1, id_record);
            try (ResultSet rs = ps.executeQuery()) {
                boolean trovato = rs.next();
                for (Object campo : campi) {
                    Object valore = trovato ? rs.getObject(nome(campo)) : null;
                    if (campo instanceof CampoTesto) {
                        ((CampoTesto) campo).setTesto(valore == null ? "" : valore.toString());
                    } else {
                        ((CampoJbox) campo).setSelected(FunzioniVarie.ValoreBooleano(valore));
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(GruppoCampiData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the values of the fields into the loaded record.
     */
    public void MemorizzaRecordCorrente() {
        if (cnn == null || campi.isEmpty()) {
            return;
        }
        List<String> colonne = new ArrayList<>();
        for (Object campo : campi) {
            colonne.add(nome(campo) + "=?");
        }
        try (PreparedStatement ps = cnn.prepareStatement("update " + NomeTabella + " set " + String.join(", ", colonne) + " where " + NomeCampoID + "=?")) {
            int i = 1;
            for (Object campo : campi) {
                if (campo instanceof CampoTesto) {
                    ps.setString(i++, ((CampoTesto) campo).getTesto());
                } else {
                    ps.setBoolean(i++, ((CampoJbox) campo).isSelected());
                }
            }
            ps.setLong(i, id_record);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(GruppoCampiData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
