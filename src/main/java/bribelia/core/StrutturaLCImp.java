package bribelia.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The base tables of a project database (resources/LCimp.sql), made when they are missing.
 */
public class StrutturaLCImp {

    /**
     * Makes the base tables that are missing; true when the database has no table of the action
     * details yet (Dettagli_Elementi), which Main.CreaStrutturaLCImp makes.
     */
    public static boolean Crea(Connection cnn) throws SQLException {
        try (Statement st = cnn.createStatement(); InputStream in = StrutturaLCImp.class.getResourceAsStream("/bribelia/resources/LCimp.sql")) {
            boolean senzaDettagli;
            // Checked before the script runs, so the answer describes the database as it was
            // opened.
            try (ResultSet rs = st.executeQuery("select name from sqlite_master where type='table' and name='Dettagli_Elementi'")) {
                senzaDettagli = !rs.next();
            }
            // The script is split on every semicolon, so no statement may contain a semicolon of
            // its own. Blank pieces, such as the one after the last semicolon, are skipped.
            for (String istruzione : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!istruzione.isBlank()) {
                    st.execute(istruzione);
                }
            }
            return senzaDettagli;
        } catch (IOException ex) {
            // A read error on the script reaches the caller as an SQLException.
            throw new SQLException(ex);
        }
    }
}
