/*
 * Writes one row per request into the log table of msBridge.cnn_log and commits each row on its
 * own. A failed insert is logged and the request is dropped.
 */
package bribelia.log;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Writes the requests of the program and of its elements into the log table of the storage
 * database.
 */
public class SchedulatoreRichiesteLog {

    /**
     * Synchronized, so callers on different threads insert and commit one at a time on the shared
     * connection.
     */
    public synchronized void inviaRichiesta(String descrizione, long id_elemento, int tipo_elemento, double valore_numerico, String valore_stringa, long id_gruppo, boolean stato, String var1) {
        // One instant feeds the date, time and tempo_univoco columns, so all three agree.
        Date adesso = new Date();
        try (PreparedStatement ins = msBridge.cnn_log.prepareStatement("insert into log (id_elemento,data,ora,descrizione,tipo_elemento,tempo_univoco,valore_numerico,valore_stringa,id_gruppo,var1,stato) values (?,?,?,?,?,?,?,?,?,?,?)")) {
            ins.setLong(1, id_elemento);
            // A new formatter is made on each call, since SimpleDateFormat is not thread-safe when
            // shared.
            ins.setString(2, new SimpleDateFormat("yyyy-MM-dd").format(adesso));
            ins.setString(3, new SimpleDateFormat("HH:mm:ss").format(adesso));
            ins.setString(4, descrizione);
            ins.setInt(5, tipo_elemento);
            // Milliseconds since the epoch.
            ins.setLong(6, adesso.getTime());
            ins.setDouble(7, valore_numerico);
            ins.setString(8, valore_stringa);
            ins.setLong(9, id_gruppo);
            ins.setString(10, var1);
            ins.setBoolean(11, stato);
            ins.execute();
            msBridge.cnn_log.commit();
        } catch (SQLException ex) {
            // The row is not retried.
            Logger.getLogger(SchedulatoreRichiesteLog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
