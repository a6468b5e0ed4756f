// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the windows and the data code.
 */
public class FunzioniVarie {

    /**
     * Places the window in the middle of the screen.
     */
    public static void CentraFinestra(Window finestra) {
        Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
        finestra.setLocation(Math.max(0, (schermo.width - finestra.getWidth()) / 2), Math.max(0, (schermo.height - finestra.getHeight()) / 2));
    }

    /**
     * The text with each apostrophe doubled, as an SQL string literal needs.
     */
    public static String AggiungiApostrofo(String testo) {
        return testo.replace("'", "''");
    }

    /**
     * A time of day read from a calendar field ("HH:mm:ss" or "HH:mm").
     */
    public static Date AggiustaTempoCalendari(String ora) throws ParseException {
        String t = ora == null ? "" : ora.trim();
        return new SimpleDateFormat(t.length() <= 5 ? "HH:mm" : "HH:mm:ss").parse(t);
    }

    /**
     * The number of rows of a table, 0 without a connection.
     */
    public static long RestNumeroRecordSQL(Connection cnn, String tabella) throws SQLException {
        if (cnn == null) {
            return 0;
        }
        try (Statement st = cnn.createStatement(); ResultSet rs = st.executeQuery("select count(*) from " + tabella)) {
            return rs.next() ? rs.getLong(1) : 0;
        }
    }

    public static boolean StringaContieneSoloNumeri(String testo) {
        return testo != null && testo.matches("\\d+");
    }

    /**
     * A boolean read from a database value: a number other than 0, or the text "true", "1", "-1".
     */
    public static boolean ValoreBooleano(Object valore) {
        if (valore instanceof Number) {
            return ((Number) valore).doubleValue() != 0;
        }
        String s = String.valueOf(valore).trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equals("-1");
    }
}
