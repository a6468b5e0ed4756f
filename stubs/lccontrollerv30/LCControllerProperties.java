// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lccontrollerv30;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * The properties a card controller stores for one card, kept in the project database
 * (table proprieta_schede: card id, key, value).
 */
public class LCControllerProperties {

    private final int id_scheda;

    public LCControllerProperties(int id_scheda) {
        this.id_scheda = id_scheda;
    }

    public int getId_scheda() {
        return id_scheda;
    }

    /**
     * The value stored under this key for the card, or valoreDefault when there is none.
     */
    public String getProperty(String chiave, String valoreDefault) {
        try {
            CreaTabella();
            try (PreparedStatement st = msBridge.cnn_GeneraleTemp.prepareStatement("select valore from proprieta_schede where id_schede=? and chiave=?")) {
                st.setInt(1, id_scheda);
                st.setString(2, chiave);
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        return rs.getString("valore");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(LCControllerProperties.class.getName()).log(Level.SEVERE, null, ex);
        }
        return valoreDefault;
    }

    public void setProperty(String chiave, String valore) {
        try {
            CreaTabella();
            try (PreparedStatement st = msBridge.cnn_GeneraleTemp.prepareStatement("insert or replace into proprieta_schede (id_schede, chiave, valore) values (?,?,?)")) {
                st.setInt(1, id_scheda);
                st.setString(2, chiave);
                st.setString(3, valore);
                st.execute();
            }
        } catch (SQLException ex) {
            Logger.getLogger(LCControllerProperties.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Removes every property of the card (the card is being deleted).
     */
    public void deletePropertyFromDB() {
        try {
            CreaTabella();
            try (PreparedStatement st = msBridge.cnn_GeneraleTemp.prepareStatement("delete from proprieta_schede where id_schede=?")) {
                st.setInt(1, id_scheda);
                st.execute();
            }
        } catch (SQLException ex) {
            Logger.getLogger(LCControllerProperties.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static void CreaTabella() throws SQLException {
        try (Statement st = msBridge.cnn_GeneraleTemp.createStatement()) {
            st.execute("create table if not exists proprieta_schede (id_schede integer, chiave varchar(255), valore varchar(255), primary key (id_schede, chiave))");
        }
    }
}
