package bribelia.settings;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import util.ClassToDB;

/**
 * A settings object kept in one row of a table of its own: the string util.ClassToDB makes of
 * its properties.
 */
public abstract class OggettoSuDB {

    /**
     * Goes into the SQL text of every statement as written, since a placeholder cannot stand for a
     * table name.
     */
    private final String tabella;

    protected OggettoSuDB(String tabella) {
        this.tabella = tabella;
    }

    /**
     * Creates the table when it is missing and reads the properties stored in it.
     */
    protected void leggi(Connection cnn) throws SQLException {
        try (Statement st = cnn.createStatement()) {
            st.execute("create table if not exists " + tabella + " (id integer primary key, valori text)");
            // Only row id 1 is ever read or written. With no row, the fields keep the values the
            // subclass gave them.
            try (ResultSet rs = st.executeQuery("select valori from " + tabella + " where id=1")) {
                if (rs.next()) {
                    ClassToDB.getNewInstance(null).SaveObjectProprertyFromString(this, rs.getString("valori"));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            // Only reflection failures are logged here. An SQLException reaches the caller of
            // leggi, while scrivi logs it.
            Logger.getLogger(OggettoSuDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the properties into the table.
     */
    protected void scrivi(Connection cnn) {
        // Insert or replace on id 1 keeps the table at one row: the first write inserts it and
        // later ones overwrite it.
        try (PreparedStatement st = cnn.prepareStatement("insert or replace into " + tabella + " (id,valori) values (1,?)")) {
            st.setString(1, ClassToDB.getNewInstance(null).getObjectFieldToString(this));
            st.execute();
        } catch (SQLException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            Logger.getLogger(OggettoSuDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
