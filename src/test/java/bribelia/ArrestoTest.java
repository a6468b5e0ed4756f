/*
 * Writes a serial file and a LED folder under the appliance folder and starts the server as a
 * child process. It then reads that process's output and the LED file, and finally ends the
 * process to check its exit code and closing message. The finally block restores the appliance
 * folder even when an assertion fails.
 */
package bribelia;

import static bribelia.ProgettoDiProva.ETC;
import static bribelia.ProgettoDiProva.uscita;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The headless server started as a user starts it on the appliance, stopped by TERM.
 */
class ArrestoTest {

    @TempDir
    Path cartella;

    @Test
    void readsTheSerialNumberLightsTheLedAndStopsOnTerm() throws Exception {
        assumeTrue(ProgettoDiProva.etcLibera(), "the appliance folder /root/BaseDati is not free here");
        // The LED file is written inside this folder, so the folder has to exist before the server
        // starts.
        Files.createDirectories(ETC.resolve("vpn/led"));
        try {
            Files.writeString(ETC.resolve("serial.no"), "SN-PROVA-7\n");
            ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Luce", 3, "", ""));
            Process server = ProgettoDiProva.avviaHeadless(cartella);
            assertTrue(uscita(cartella).contains("BribeLia Server Started"), uscita(cartella));
            assertTrue(uscita(cartella).contains("SN-PROVA-7"));
            // the LED is lit after the "Started" line, once the cloud and update controllers run
            for (int i = 0; i < 50 && !Files.readString(ETC.resolve("vpn/led/led2")).equals("1"); i++) {
                // Polls for at most 50 × 100 ms, which is 5 s.
                Thread.sleep(100);
            }
            assertEquals("1", Files.readString(ETC.resolve("vpn/led/led2")));

            // Process.destroy asks for a normal termination, the TERM that this test is named for.
            server.destroy();
            assertTrue(server.waitFor(40, TimeUnit.SECONDS));
            // Exit code 0 after TERM means the shutdown ran to completion, and its output must
            // include the reinitialisation line.
            assertEquals(0, server.exitValue());
            assertTrue(uscita(cartella).contains("BribeLia: Reinitialized!!!"));
        } finally {
            ProgettoDiProva.rimuoviEtc();
        }
    }
}
