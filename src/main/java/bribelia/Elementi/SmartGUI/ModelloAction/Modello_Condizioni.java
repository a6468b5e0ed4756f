/*
 * Holds one condition of an action element in memory and moves it to and from the database through
 * the static Carica and Salva. Carica reads the condition rows of an element in Posizione order,
 * then the SE and ALLORA rows of each. Salva walks the list, inserts a condition row while its id
 * is still 0 and updates it otherwise, then deletes and reinserts all its SE and ALLORA rows, with
 * each row's list index as Posizione. Both use the shared connection msBridge.cnn_Generale1, and
 * Salva ends by flagging the project as needing a save.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import myshelterbridge.msBridge;

/**
 * One condition of an action element: its conditions (SE) and its actions (ALLORA), and how many
 * times the actions repeat. Stored as a row of Dettagli_Elementi (id_Lista_Elementi_Gruppo = the
 * action element, TipoCondizione = the repetition count), its SE rows in Dettagli_Elementi_SE
 * (id_Elemento_SE, n2 = kind) and its ALLORA rows in Dettagli_Elementi_Allora
 * (id_Elemento_Da_Attivare, DopoAspetta, n2 = kind, n3 = number value, s1 = string value); every
 * row is marked sqllite='S' and keeps its order in Posizione.
 */
public class Modello_Condizioni {

    /**
     * Row id in Dettagli_Elementi; 0 means not stored yet. Salva replaces it with the id of the
     * inserted row, so a second Salva of the same object updates instead of inserting a duplicate.
     */
    private long id_Dettagli_Elementi;
    /**
     * Kept in the order they are saved, because Salva writes each row's index as its Posizione.
     */
    private final List<Modello_Righe_SE> righeSE = new ArrayList<>();
    private final List<Modello_Righe_Allora> righeAllora = new ArrayList<>();
    private int NumeroRipetizioneAzioni;

    public int getNumSE() {
        return righeSE.size();
    }

    public Modello_Righe_SE getSE(int i) {
        return righeSE.get(i);
    }

    public void add_SE(Modello_Righe_SE se) {
        righeSE.add(se);
    }

    public int getNumAllora() {
        return righeAllora.size();
    }

    public Modello_Righe_Allora getAllora(int i) {
        return righeAllora.get(i);
    }

    public void add_Allora(Modello_Righe_Allora allora) {
        righeAllora.add(allora);
    }

    /**
     * Removes the first entry equal to the argument; Modello_Righe_Allora does not override
     * equals, so only the same object matches.
     */
    public void Rimuovi_Righe_Allora(Modello_Righe_Allora allora) {
        righeAllora.remove(allora);
    }

    public int getNumeroRipetizioneAzioni() {
        return NumeroRipetizioneAzioni;
    }

    public void setNumeroRipetizioneAzioni(int NumeroRipetizioneAzioni) {
        this.NumeroRipetizioneAzioni = NumeroRipetizioneAzioni;
    }

    /**
     * The conditions of the action element, in their order, with their SE and ALLORA rows.
     */
    public static List<Modello_Condizioni> Carica(long id_elemento_azione) throws SQLException {
        // All condition rows are read and their result set finished before any per-condition query
        // runs.
        List<Modello_Condizioni> condizioni = new ArrayList<>();
        // Ties on Posizione are broken by row id, so rows sharing a position still come back in a
        // fixed order.
        try (PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("select * from Dettagli_Elementi where id_Lista_Elementi_Gruppo=? order by Posizione, id_Dettagli_Elementi")) {
            st.setLong(1, id_elemento_azione);
            // The ResultSet is closed together with its statement when the try block ends.
            ResultSet rs = st.executeQuery();
            while (rs.next()) {
                Modello_Condizioni c = new Modello_Condizioni();
                c.id_Dettagli_Elementi = rs.getLong("id_Dettagli_Elementi");
                c.NumeroRipetizioneAzioni = rs.getInt("TipoCondizione");
                condizioni.add(c);
            }
        }
        // Each condition then costs two more queries, one for SE rows and one for ALLORA rows, so
        // a list of 3 conditions takes 1 + 2*3 = 7 queries.
        for (Modello_Condizioni c : condizioni) {
            try (PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("select * from Dettagli_Elementi_SE where id_Dettagli_Elementi=? order by Posizione, id_Dettagli_Elementi_SE")) {
                st.setLong(1, c.id_Dettagli_Elementi);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    Modello_Righe_SE se = new Modello_Righe_SE();
                    se.setId_Elemento_SE(rs.getLong("id_Elemento_SE"));
                    se.setTipo_di_Se(rs.getInt("n2"));
                    c.add_SE(se);
                }
            }
            try (PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("select * from Dettagli_Elementi_Allora where id_Dettagli_Elementi=? order by Posizione, id_Dettagli_Elementi_Allora")) {
                st.setLong(1, c.id_Dettagli_Elementi);
                ResultSet rs = st.executeQuery();
                while (rs.next()) {
                    Modello_Righe_Allora allora = new Modello_Righe_Allora();
                    allora.setId_Elemento_Da_Impostare(rs.getLong("id_Elemento_Da_Attivare"));
                    allora.setDopoAspetta(rs.getInt("DopoAspetta"));
                    allora.setTipo_Di_Allora(rs.getInt("n2"));
                    allora.setValore_Double_Da_Impostare(rs.getDouble("n3"));
                    // A null s1 becomes an empty string, so loaded rows never hold a null string
                    // value.
                    allora.setValore_Stringa_Da_Impostare(rs.getString("s1") == null ? "" : rs.getString("s1"));
                    c.add_Allora(allora);
                }
            }
        }
        return condizioni;
    }

    /**
     * Writes the conditions of the action element: each condition row is inserted or updated, its
     * SE and ALLORA rows are written anew.
     */
    public static void Salva(long id_elemento_azione, List<Modello_Condizioni> condizioni) throws SQLException {
        // The list index i becomes Posizione; for example, a list of three conditions is stored
        // with positions 0, 1 and 2, so moving an item in the list and saving again rewrites its
        // position.
        for (int i = 0; i < condizioni.size(); i++) {
            Modello_Condizioni c = condizioni.get(i);
            // An id of 0 marks a condition built in memory that has no row yet.
            if (c.id_Dettagli_Elementi == 0) {
                try (PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("insert into Dettagli_Elementi (id_Lista_Elementi_Gruppo, sqllite, Posizione, TipoCondizione) values (?, 'S', ?, ?)");
                        Statement ultimo = msBridge.cnn_Generale1.createStatement()) {
                    st.setLong(1, id_elemento_azione);
                    st.setInt(2, i);
                    st.setInt(3, c.NumeroRipetizioneAzioni);
                    st.executeUpdate();
                    // last_insert_rowid() is the SQLite function that returns the rowid of the
                    // last insert on this connection, so it is run on the same connection right
                    // after the insert.
                    ResultSet rs = ultimo.executeQuery("select last_insert_rowid()");
                    c.id_Dettagli_Elementi = rs.getLong(1);
                }
            } else {
                try (PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("update Dettagli_Elementi set Posizione=?, TipoCondizione=? where id_Dettagli_Elementi=?")) {
                    st.setInt(1, i);
                    st.setInt(2, c.NumeroRipetizioneAzioni);
                    st.setLong(3, c.id_Dettagli_Elementi);
                    st.executeUpdate();
                }
            }
            // SE rows are not updated in place. Every existing row of this condition is deleted
            // and the list is inserted again, so positions run 0..n-1 in list order.
            try (PreparedStatement canc = msBridge.cnn_Generale1.prepareStatement("delete from Dettagli_Elementi_SE where id_Dettagli_Elementi=?");
                    PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("insert into Dettagli_Elementi_SE (id_Elemento_SE, id_Dettagli_Elementi, sqllite, Posizione, n2) values (?, ?, 'S', ?, ?)")) {
                canc.setLong(1, c.id_Dettagli_Elementi);
                canc.executeUpdate();
                // j restarts at 0 for each condition, so SE positions are counted within their own
                // condition.
                for (int j = 0; j < c.getNumSE(); j++) {
                    st.setLong(1, c.getSE(j).getId_Elemento_SE());
                    st.setLong(2, c.id_Dettagli_Elementi);
                    st.setInt(3, j);
                    st.setInt(4, c.getSE(j).getTipo_di_Se());
                    st.executeUpdate();
                }
            }
            // ALLORA rows are rewritten the same way; one prepared insert is reused, and all seven
            // parameters are set again for each row.
            try (PreparedStatement canc = msBridge.cnn_Generale1.prepareStatement("delete from Dettagli_Elementi_Allora where id_Dettagli_Elementi=?");
                    PreparedStatement st = msBridge.cnn_Generale1.prepareStatement("insert into Dettagli_Elementi_Allora (id_Elemento_Da_Attivare, id_Dettagli_Elementi, sqllite, Posizione, DopoAspetta, n2, n3, s1) values (?, ?, 'S', ?, ?, ?, ?, ?)")) {
                canc.setLong(1, c.id_Dettagli_Elementi);
                canc.executeUpdate();
                for (int j = 0; j < c.getNumAllora(); j++) {
                    Modello_Righe_Allora allora = c.getAllora(j);
                    st.setLong(1, allora.getId_Elemento_Da_Impostare());
                    st.setLong(2, c.id_Dettagli_Elementi);
                    st.setInt(3, j);
                    st.setInt(4, allora.getDopoAspetta());
                    st.setInt(5, allora.getTipo_Di_Allora());
                    st.setDouble(6, allora.getValore_Double_Da_Impostare());
                    st.setString(7, allora.getValore_Stringa_Da_Impostare());
                    st.executeUpdate();
                }
            }
        }
        // Set once, after every condition has been written. An SQLException thrown earlier skips
        // it and can leave some conditions written and others not.
        msBridge.progetto_da_salvare = true;
    }
}
