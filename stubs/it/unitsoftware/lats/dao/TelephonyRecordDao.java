// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.TelephonyRecord;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import myshelterbridge.msBridge;

/**
 * Keeps the telephony records of one kind in the SQLite database of the appliance data: one
 * table of records (kind, name, value) and one of the references between records. A record that
 * others refer to cannot be deleted.
 */
public class TelephonyRecordDao<T extends TelephonyRecord> {

    private static File database;
    private final Class<T> tipo;

    public TelephonyRecordDao(Class<T> tipo) {
        this.tipo = tipo;
    }

    /**
     * The database of the appliance data; null for the local one under the user folder.
     */
    public static void setDatabase(File file) {
        database = file;
    }

    public static File getDatabase() {
        return database != null ? database : new File(msBridge.UserHomePath + "/BaseDati/Telefonia.rsd");
    }

    private static Connection connetti() throws SQLException {
        File file = getDatabase();
        file.getParentFile().mkdirs();
        Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
        try (Statement st = cnn.createStatement()) {
            st.execute("create table if not exists record_telefonico (id integer primary key autoincrement, tipo text not null, nome text, valore text)");
            st.execute("create table if not exists riferimento (id_record integer not null, id_riferito integer not null, posizione integer)");
        }
        return cnn;
    }

    public T newElement() {
        try {
            return tipo.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public List<T> getAllElements() throws SMMException {
        List<T> lista = new ArrayList<>();
        for (TelephonyRecord r : getAllOf(tipo)) {
            lista.add(tipo.cast(r));
        }
        return lista;
    }

    /**
     * The records of the given kinds, kind by kind, each in order of id.
     */
    public static List<TelephonyRecord> getAllOf(Class<?>... tipi) throws SMMException {
        List<TelephonyRecord> lista = new ArrayList<>();
        try (Connection cnn = connetti(); PreparedStatement ps = cnn.prepareStatement("select id from record_telefonico where tipo=? order by id")) {
            for (Class<?> t : tipi) {
                ps.setString(1, t.getName());
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    lista.add(carica(cnn, rs.getInt(1), true));
                }
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new SMMException(ex.getMessage());
        }
        return lista;
    }

    /**
     * The record of this kind with the given id, or null.
     */
    public T getElement(int id) throws SMMException {
        try (Connection cnn = connetti()) {
            TelephonyRecord r = carica(cnn, id, true);
            return tipo.isInstance(r) ? tipo.cast(r) : null;
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new SMMException(ex.getMessage());
        }
    }

    private static TelephonyRecord carica(Connection cnn, int id, boolean conRiferiti) throws SQLException, ReflectiveOperationException {
        TelephonyRecord r;
        try (PreparedStatement ps = cnn.prepareStatement("select tipo, nome, valore from record_telefonico where id=?")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            r = (TelephonyRecord) Class.forName(rs.getString(1)).getDeclaredConstructor().newInstance();
            r.setId(id);
            r.setName(rs.getString(2));
            r.setValue(rs.getString(3));
        }
        try (PreparedStatement ps = cnn.prepareStatement("select id_riferito from riferimento where id_record=? order by posizione")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                r.getReferences().add(rs.getInt(1));
            }
        }
        if (conRiferiti) {
            for (Integer rif : r.getReferences()) {
                TelephonyRecord riferito = carica(cnn, rif, false);
                if (riferito != null) {
                    r.getReferencedRecords().add(riferito);
                }
            }
        }
        return r;
    }

    /**
     * Inserts the record (when it has no id yet) or updates it, with its references.
     */
    public void saveElement(T elemento) throws SMMException {
        try (Connection cnn = connetti()) {
            cnn.setAutoCommit(false);
            if (elemento.getId() == null) {
                try (PreparedStatement ps = cnn.prepareStatement("insert into record_telefonico (tipo, nome, valore) values (?,?,?)", Statement.RETURN_GENERATED_KEYS)) {
                    ps.setString(1, tipo.getName());
                    ps.setString(2, elemento.getName());
                    ps.setString(3, elemento.getValue());
                    ps.executeUpdate();
                    ResultSet rs = ps.getGeneratedKeys();
                    rs.next();
                    elemento.setId(rs.getInt(1));
                }
            } else {
                try (PreparedStatement ps = cnn.prepareStatement("update record_telefonico set nome=?, valore=? where id=?")) {
                    ps.setString(1, elemento.getName());
                    ps.setString(2, elemento.getValue());
                    ps.setInt(3, elemento.getId());
                    ps.executeUpdate();
                }
            }
            salvaRiferimenti(cnn, elemento);
            cnn.commit();
        } catch (SQLException ex) {
            throw new SMMException(ex.getMessage());
        }
    }

    private static void salvaRiferimenti(Connection cnn, TelephonyRecord elemento) throws SQLException {
        try (PreparedStatement ps = cnn.prepareStatement("delete from riferimento where id_record=?")) {
            ps.setInt(1, elemento.getId());
            ps.executeUpdate();
        }
        try (PreparedStatement ps = cnn.prepareStatement("insert into riferimento (id_record, id_riferito, posizione) values (?,?,?)")) {
            for (int i = 0; i < elemento.getReferences().size(); i++) {
                ps.setInt(1, elemento.getId());
                ps.setInt(2, elemento.getReferences().get(i));
                ps.setInt(3, i);
                ps.executeUpdate();
            }
        }
    }

    public void deleteElement(T elemento) throws SMMException, DeletionException {
        deleteById(elemento.getId());
    }

    /**
     * Deletes the record and its references; a DeletionException names the records using it.
     */
    protected void deleteById(Integer id) throws SMMException, DeletionException {
        try (Connection cnn = connetti()) {
            StringBuilder usatoDa = new StringBuilder();
            try (PreparedStatement ps = cnn.prepareStatement("select trim(r.nome || ' ' || r.valore) from riferimento f join record_telefonico r on r.id=f.id_record where f.id_riferito=?")) {
                ps.setInt(1, id);
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    usatoDa.append(usatoDa.length() == 0 ? "" : ", ").append(rs.getString(1));
                }
            }
            if (usatoDa.length() > 0) {
                throw new DeletionException("Elemento in uso da: " + usatoDa);
            }
            cnn.setAutoCommit(false);
            for (String sql : new String[]{"delete from riferimento where id_record=?", "delete from record_telefonico where id=?"}) {
                try (PreparedStatement ps = cnn.prepareStatement(sql)) {
                    ps.setInt(1, id);
                    ps.executeUpdate();
                }
            }
            cnn.commit();
        } catch (SQLException ex) {
            throw new SMMException(ex.getMessage());
        }
    }
}
