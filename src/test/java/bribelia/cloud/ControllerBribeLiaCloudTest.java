/*
 * Starts the whole program headless, as Main.main does, against a local CloudServiceStandIn and
 * checks its cloud link from end to end: the connection with the software code, the periodic
 * UPDATE line, the newer-version notice, the cmd and class calls, reconnection after the service
 * restarts, and the stop. All tests share the static folder, service, port and console lines. They
 * depend on the @Order sequence: order 0 runs first, test 4 leaves a reconnection behind, and test
 * 6 ends the program.
 */
package bribelia.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bribelia.Main;
import bribelia.ProgettoDiProva;

import com.inceptium.util.INConsole;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import myshelterbridge.msBridge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.cloud.CloudServiceStandIn;

/**
 * The cloud link of the program started headless as Main.main is, with the cloud stand-in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ControllerBribeLiaCloudTest {

    @TempDir
    static Path cartella;
    static CloudServiceStandIn cloud;
    static int porta;
    /**
     * A concurrent list, because program threads add console lines while the tests read them.
     */
    static final List<String> console = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void avvia() throws Exception {
        Path db = ProgettoDiProva.creaDB(cartella);
        porta = ProgettoDiProva.portaLibera();
        ProgettoDiProva.serverIntegrato(cartella, porta, "");
        // enable_vpn starts at "0", so the Assistance command in test 3 turns it to "1" and back
        // to "0"; db is cartella/db, as the path read in test 3 shows.
        Files.createDirectories(db.resolve("etc/vpn"));
        Files.writeString(db.resolve("etc/vpn/enable_vpn"), "0");
        // The same account is given to the service below, and SC42 is the software code that comes
        // back in the CONNECTED, ASSISTANCE and CLOSED lines.
        Files.writeString(db.resolve("bribeLiaAccount.json"), "{\"bribeLiaAccount\":\"mario\",\"bribeLiaPassword\":\"segreta\",\"bribeLiaSoftwareCode\":\"SC42\"}");

        // "2.5:2" is the version the service offers; the program runs 2.5 build 1, so test 0
        // expects "new version available: 2.5 - BUILD 2".
        cloud = new CloudServiceStandIn("mario", "segreta", "2.5:2", cartella.resolve("cloud"));
        cloud.start(0, 0);
        // The socket and HTTP clients look up these keys for each host:port at connect time, so
        // they must be set before Main.main; test 5 restarts the service on the same two ports so
        // that they stay valid.
        System.setProperty("inceptium.redirect.cloud-service.example:6666", "localhost:" + cloud.getPortaSocket());
        System.setProperty("inceptium.redirect.cloud-service.example:443", "localhost:" + cloud.getPortaHttps());
        System.setProperty("inceptium.httpclient.trust", cloud.getCertificato().toString());

        // Added before the start so that no early console line, such as the version notice, is
        // missed.
        INConsole.addListener(console::add);
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
        // Setup fails unless the link connects within 10 s, so every test starts connected.
        assertEquals("CONNECTED SC42", cloud.attendiEvento("CONNECTED", 10000));
    }

    static String base64(String testo) {
        return Base64.getEncoder().encodeToString(testo.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    @Order(1)
    void sendsItsUpdateLineEveryPeriod() throws Exception {
        // The line carries the integrated server's address and port and the program's version 2.5
        // build 1; 15 s covers one period.
        assertEquals("UPDATE 127.0.0.1:" + porta + ":0:2.5:1", cloud.attendiEvento("UPDATE", 15000));
    }

    @Test
    @Order(0)
    void theUpdateCentreReportsANewerVersion() throws Exception {
        // Polls at most 50 times, 100 ms apart, about 5 s in all; on failure the message shows the
        // whole console.
        for (int i = 0; i < 50 && !console.contains("BribeLia: new version available: 2.5 - BUILD 2"); i++) {
            Thread.sleep(100);
        }
        assertTrue(console.contains("BribeLia: new version available: 2.5 - BUILD 2"), String.join("\n", console));
    }

    @Test
    @Order(2)
    void cmdAnswersWhatTheIntegratedServerComputes() throws Exception {
        assertEquals("2.5 - BUILD 1", cloud.chiama("cmd:" + base64("connetti"), 10000));
        // A status request answers an empty text, not an error.
        assertEquals("", cloud.chiama("cmd:" + base64("getstatus?id=3"), 10000));
    }

    @Test
    @Order(3)
    void classAssistanceTogglesTheFileAndAnswersTheSoftwareCode() throws Exception {
        String comando = "class:" + base64("bribelia.cloud.BribeLiaCloudCommand_Assistance");
        assertEquals("ASSISTANCE:SC42", cloud.chiama(comando, 10000));
        assertEquals("1", Files.readString(cartella.resolve("db/etc/vpn/enable_vpn")));
        assertEquals("ASSISTANCE:SC42", cloud.chiama(comando, 10000));
        assertEquals("0", Files.readString(cartella.resolve("db/etc/vpn/enable_vpn")));
    }

    @Test
    @Order(4)
    void classRefusesAClassThatIsNoCommandAndReconnects() throws Exception {
        // A class that is not a command gets no answer within 2 s, and the link then opens a new
        // connection.
        assertNull(cloud.chiama("class:" + base64("java.lang.String"), 2000));
        assertNotNull(cloud.attendiEvento("CONNECTED", 20000));
    }

    @Test
    @Order(5)
    void reconnectsAfterTheServiceRestarts() throws Exception {
        int portaSocket = cloud.getPortaSocket();
        int portaHttps = cloud.getPortaHttps();
        cloud.stop();
        cloud.start(portaSocket, portaHttps);
        assertEquals("CONNECTED SC42", cloud.attendiEvento("CONNECTED", 20000));
        assertEquals("ASSISTANCE:SC42", cloud.chiama("class:" + base64("bribelia.cloud.BribeLiaCloudCommand_Assistance"), 10000));
    }

    @Test
    @Order(6)
    void stopsWithTheProgramAndFreesThePort() throws Exception {
        // woken once, as the stop's repeated interrupts could also cut its last read of enable_vpn
        msBridge.FermaTuttiThread = true;
        // Only the cloud link threads are interrupted, and after the stop flag is set.
        msBridge.ContenitoreThread.stream().filter(t -> t instanceof ControllerBribeLiaCloud).forEach(Thread::interrupt);
        assertEquals("CLOSED SC42", cloud.attendiEvento("CLOSED", 5000));
        Main.me.ReinizializzaTutto();
        // Binding the port throws if the integrated server still holds it after
        // ReinizializzaTutto.
        new ServerSocket(porta).close();
    }
}
