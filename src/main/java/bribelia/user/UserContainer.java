/*
 * Loads users and their permitted element ids from one connection into two maps keyed by user id.
 * A reload replaces all earlier content. On an SQL error the maps keep whatever was read before
 * the failure.
 */
package bribelia.user;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The users of the project (table user) and the elements each may use (table user_element).
 */
public class UserContainer {

    /**
     * Linked maps keep users in the order the query returned them.
     */
    private final Map<Long, String> utenti = new LinkedHashMap<>();
    private final Map<Long, List<Long>> elementiUtente = new LinkedHashMap<>();

    public void load(Connection cnn) {
        // Cleared first so a reload does not mix old and new users.
        utenti.clear();
        elementiUtente.clear();
        try (Statement st = cnn.createStatement()) {
            try (ResultSet rs = st.executeQuery("select id_user, name from user")) {
                while (rs.next()) {
                    utenti.put(rs.getLong("id_user"), rs.getString("name"));
                    // Every user gets a list, so users with no elements still appear with an empty
                    // one.
                    elementiUtente.put(rs.getLong("id_user"), new ArrayList<>());
                }
            }
            try (ResultSet rs = st.executeQuery("select id_user, id_element from user_element")) {
                while (rs.next()) {
                    // Rows for a user id absent from table user are skipped; duplicate rows are
                    // added twice.
                    List<Long> elementi = elementiUtente.get(rs.getLong("id_user"));
                    if (elementi != null) {
                        elementi.add(rs.getLong("id_element"));
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(UserContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
