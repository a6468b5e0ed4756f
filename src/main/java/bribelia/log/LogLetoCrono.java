package bribelia.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * The last state of each element (table last_status), kept so that it can be restored at the
 * next start.
 */
public class LogLetoCrono {

    public LogLetoCrono(Connection cnn_log) {
    }

    /**
     * Stores the current state and value of the element as its last state.
     */
    public synchronized void SalvaStatoElemento(Element25 el) {
        // Synchronised, so the delete and insert of two saves do not interleave on the shared
        // connection; delete then insert keeps one row for the element.
        Connection cnn = msBridge.cnn_Last_Elements_status;
        try (PreparedStatement canc = cnn.prepareStatement("delete from last_status where id_elemento=?");
                PreparedStatement ins = cnn.prepareStatement("insert into last_status (id_elemento,numeric_value,status) values (?,?,?)")) {
            canc.setLong(1, el.getId_Lista_elementi_gruppo());
            canc.execute();
            ins.setLong(1, el.getId_Lista_elementi_gruppo());
            ins.setDouble(2, el.getValoreAnalogico());
            ins.setBoolean(3, el.isAttivo());
            ins.execute();
            cnn.commit();
        } catch (SQLException ex) {
            Logger.getLogger(LogLetoCrono.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Gives back their last state to the elements that keep it across restarts.
     */
    public void AttivaElementiDaLog() throws InterruptedException {
        // One statement is reused for every element; an InterruptedException stops the restoring
        // of the elements not yet reached.
        try (PreparedStatement lettore = msBridge.cnn_Last_Elements_status.prepareStatement("select status from last_status where id_elemento=?")) {
            for (Element25 el : msBridge.ContenitoreGlobaleElementiV25) {
                // Elements without the restore flag keep the state they have.
                if (!el.isRipristina_ultimo_stato_durante_riavvio()) {
                    continue;
                }
                lettore.setLong(1, el.getId_Lista_elementi_gruppo());
                try (ResultSet rs = lettore.executeQuery()) {
                    // No row leaves the element unchanged; a null status reads as false.
                    if (rs.next()) {
                        el.setAttivo(rs.getBoolean("status"));
                        // Unblocked after the new state is set, as in Controller_Oggetti.
                        el.SbloccaElemento();
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(LogLetoCrono.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
