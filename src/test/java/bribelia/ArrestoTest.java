package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The headless server started as a user starts it on the appliance, stopped by TERM.
 */
class ArrestoTest {

    private static final Path ETC = Path.of("/root/BaseDati/etc");

    @TempDir
    Path cartella;

    private String uscita() throws IOException {
        return Files.readString(cartella.resolve("out.txt"));
    }

    @Test
    void readsTheSerialNumberLightsTheLedAndStopsOnTerm() throws Exception {
        assumeTrue(!Files.exists(ETC.getParent()) && Files.isWritable(ETC.getParent().getParent()), "the appliance folder /root/BaseDati is not free here");
        Files.createDirectories(ETC.resolve("vpn/led"));
        try {
            Files.writeString(ETC.resolve("serial.no"), "SN-PROVA-7\n");
            ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Luce", 3, "", ""));
            List<String> comando = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    "-Dbribelia.home=" + cartella.resolve("home"), "bribelia.Main"));
            comando.addAll(List.of(ProgettoDiProva.argomentiHeadless(cartella)));
            Process server = new ProcessBuilder(comando).redirectErrorStream(true).redirectOutput(cartella.resolve("out.txt").toFile()).start();
            for (int i = 0; i < 100 && !uscita().contains("BribeLia Server Started"); i++) {
                Thread.sleep(100);
            }
            assertTrue(uscita().contains("BribeLia Server Started"), uscita());
            assertTrue(uscita().contains("SN-PROVA-7"));
            // the LED is lit after the "Started" line, once the cloud and update controllers run
            for (int i = 0; i < 50 && !Files.readString(ETC.resolve("vpn/led/led2")).equals("1"); i++) {
                Thread.sleep(100);
            }
            assertEquals("1", Files.readString(ETC.resolve("vpn/led/led2")));

            server.destroy();
            assertTrue(server.waitFor(40, TimeUnit.SECONDS));
            assertEquals(0, server.exitValue());
            assertTrue(uscita().contains("BribeLia: Reinitialized!!!"));
        } finally {
            try (Stream<Path> file = Files.walk(ETC.getParent())) {
                file.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }
}
