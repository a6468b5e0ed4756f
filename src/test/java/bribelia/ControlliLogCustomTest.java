/*
 * Names a custom log controller in the project settings before startup, along with an empty entry
 * and a class name that does not exist. It then counts how often startup, a second start call and
 * the final reinitialisation reach that controller. LogDiProva counts its init, run and close
 * calls in static counters, and its run loop spins until close is called.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import customlog.custom_thread_controller_log;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bribelia.settings.OggettoImpostazioni;

import myshelterbridge.msBridge;

class ControlliLogCustomTest {

    public static class LogDiProva extends custom_thread_controller_log {

        /**
         * These counters are static, so they sum over every instance the program creates, and the
         * test expects exactly one.
         */
        static final AtomicInteger inizializzati = new AtomicInteger();
        static final AtomicInteger avviati = new AtomicInteger();
        static final AtomicInteger chiusi = new AtomicInteger();
        /**
         * Volatile, so the run loop sees a write made by close from another thread.
         */
        private volatile boolean chiuso;

        @Override
        public void init() {
            inizializzati.incrementAndGet();
        }

        @Override
        public void run() {
            avviati.incrementAndGet();
            while (!chiuso) {
                Thread.onSpinWait();
            }
        }

        @Override
        public void close() {
            chiuso = true;
            chiusi.incrementAndGet();
        }
    }

    @TempDir
    Path cartella;

    @Test
    void aCustomLogControllerNamedInTheSettingsStartsOnceAndIsClosedOnStop() throws Exception {
        Path db = ProgettoDiProva.creaDB(cartella);
        // Points the settings connection at the project's database, so SalvaNew writes the list
        // there before the program starts. The connection is closed before startup.
        try (Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + db.resolve("LCimp.rsd"))) {
            msBridge.cnn_GeneraleImpostazioni = cnn;
            OggettoImpostazioni impostazioni = new OggettoImpostazioni();
            impostazioni.CaricaNew();
            // Semicolons separate the entries. The empty entry and x.NessunLog must not add
            // controllers, so the list expects one.
            impostazioni.setList_custom_main_thread_log(LogDiProva.class.getName() + ";;x.NessunLog");
            impostazioni.SalvaNew();
        }
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));

        assertEquals(1, msBridge.contenitore_custom_main_thread_log.size());
        LogDiProva log = (LogDiProva) msBridge.contenitore_custom_main_thread_log.get(0);
        // Already alive, so startup itself started the controller.
        assertTrue(log.isAlive());
        // A second start call must not run init or run again, so both counters stay at 1.
        Main.me.AvviaTuttiControlliCustom();
        assertEquals(1, LogDiProva.inizializzati.get());
        assertEquals(1, LogDiProva.avviati.get());

        Main.me.ReinizializzaTutto();
        assertTrue(LogDiProva.chiusi.get() > 0);
        // Close ends the spin loop, so the thread should finish within the one-second join.
        log.join(1000);
        assertFalse(log.isAlive());
    }
}
