package bribelia.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import bribelia.settings.AccountBribeLiaCloud;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import myshelterbridge.msBridge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.cloud.CloudServiceStandIn;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ControllerBribeLiaCloudTest {

    @TempDir
    static Path cartella;
    static CloudServiceStandIn cloud;
    static ControllerBribeLiaCloud controller;

    @BeforeAll
    static void avvia() throws Exception {
        Files.createDirectories(cartella.resolve("etc/vpn"));
        Files.writeString(cartella.resolve("etc/vpn/enable_vpn"), "0");
        Files.writeString(cartella.resolve("account.json"), "{\"bribeLiaAccount\":\"mario\",\"bribeLiaPassword\":\"segreta\",\"bribeLiaSoftwareCode\":\"SC42\"}");
        msBridge.pathBaseDati = cartella.toString();
        msBridge.accountBribeLiaSetting = new AccountBribeLiaCloud(cartella.resolve("account.json").toFile());
        msBridge.accountBribeLiaSetting.loadFromFile();
        msBridge.bribelia_ip = "casa";
        msBridge.bribelia_port = "8080";
        msBridge.softwareVersion = "2.5";
        msBridge.softwareBuild = "7";

        cloud = new CloudServiceStandIn("mario", "segreta", cartella.resolve("cloud"));
        cloud.start(0, 0);
        System.setProperty("inceptium.redirect.cloud-service.example:6666", "localhost:" + cloud.getPortaSocket());
        System.setProperty("inceptium.redirect.cloud-service.example:443", "localhost:" + cloud.getPortaHttps());
        System.setProperty("inceptium.httpclient.trust", cloud.getCertificato().toString());

        controller = new ControllerBribeLiaCloud();
        controller.start();
        assertEquals("CONNECTED SC42", cloud.attendiEvento("CONNECTED", 10000));
    }

    static String base64(String testo) {
        return Base64.getEncoder().encodeToString(testo.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    @Order(1)
    void sendsItsUpdateLineEveryPeriod() throws Exception {
        assertEquals("UPDATE casa:8080:0:2.5:7", cloud.attendiEvento("UPDATE", 15000));
    }

    @Test
    @Order(2)
    void cmdForwardsToTheLocalServiceAndAnswersEmptyWhenNothingAnswers() throws Exception {
        HttpServer locale = HttpServer.create(new InetSocketAddress(8081), 0);
        locale.createContext("/", ex -> {
            byte[] corpo = ("risposta " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, corpo.length);
            ex.getResponseBody().write(corpo);
            ex.close();
        });
        locale.start();
        try {
            assertEquals("risposta /getstatus?id=3", cloud.chiama("cmd:" + base64("getstatus?id=3"), 10000));
        } finally {
            locale.stop(0);
        }
        assertEquals("", cloud.chiama("cmd:" + base64("getstatus?id=3"), 10000));
    }

    @Test
    @Order(3)
    void classAssistanceTogglesTheFileAndAnswersTheSoftwareCode() throws Exception {
        String comando = "class:" + base64("bribelia.cloud.BribeLiaCloudCommand_Assistance");
        assertEquals("ASSISTANCE:SC42", cloud.chiama(comando, 10000));
        assertEquals("1", Files.readString(cartella.resolve("etc/vpn/enable_vpn")));
        assertEquals("ASSISTANCE:SC42", cloud.chiama(comando, 10000));
        assertEquals("0", Files.readString(cartella.resolve("etc/vpn/enable_vpn")));
    }

    @Test
    @Order(4)
    void classRefusesAClassThatIsNoCommandAndReconnects() throws Exception {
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
    void stopsWithTheProgram() throws Exception {
        msBridge.FermaTuttiThread = true;
        controller.interrupt();
        controller.join(10000);
        assertFalse(controller.isAlive());
        assertEquals("CLOSED SC42", cloud.attendiEvento("CLOSED", 5000));
    }
}
