// Small replacement written from this project's callers: the maker's library is not served by any registry.
// Stand-in for the appliance (the networked box that runs BribeLia headless and the telephone
// exchange), run on this machine: it answers discovery, serves its project database and accepts
// connections to its BribeLia service (port 8081) with an optional password.
package standin.appliance;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Settings (system properties): bribelia.appliance.serial, bribelia.appliance.password (empty:
 * none), bribelia.appliance.lcimp (project database served; empty when unset),
 * bribelia.appliance.discovery.port (UDP discovery and TCP download, 9081), bribelia.appliance.port (8081).
 */
public class ApplianceStandIn {

    private final DatagramSocket discovery;
    private final ServerSocket download;
    private final HttpServer servizio;

    public ApplianceStandIn(String seriale, String password, File lcimp, int portaDiscovery, int porta) throws IOException {
        servizio = HttpServer.create(new InetSocketAddress(porta), 0);
        try {
            discovery = new DatagramSocket(portaDiscovery);
            download = new ServerSocket(portaDiscovery);
        } catch (IOException ex) {
            servizio.stop(0);
            throw ex;
        }
        servizio.createContext("/connetti", scambio -> {
            boolean accettato = password.isEmpty() || md5(password).equals(scambio.getRequestHeaders().getFirst("X-BribeLia-Password"));
            if (!accettato) {
                scambio.getResponseHeaders().add("WWW-Authenticate", "MD5");
            }
            scambio.sendResponseHeaders(accettato ? 200 : 401, -1);
            scambio.close();
        });
        servizio.start();
        avvia(() -> {
            byte[] buf = new byte[512];
            while (!discovery.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                discovery.receive(p);
                if ("BRIBELIA-DISCOVER".equals(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8))) {
                    byte[] risposta = ("BRIBELIA-APPLIANCE:" + seriale).getBytes(StandardCharsets.UTF_8);
                    discovery.send(new DatagramPacket(risposta, risposta.length, p.getSocketAddress()));
                }
            }
        });
        avvia(() -> {
            while (!download.isClosed()) {
                try (Socket s = download.accept(); OutputStream out = s.getOutputStream()) {
                    if (lcimp != null && lcimp.isFile()) {
                        Files.copy(lcimp.toPath(), out);
                    }
                }
            }
        });
    }

    private interface Ciclo {
        void esegui() throws IOException;
    }

    private static void avvia(Ciclo ciclo) {
        Thread t = new Thread(() -> {
            try {
                ciclo.esegui();
            } catch (IOException ex) {
                // closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static String md5(String testo) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(testo.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void close() {
        servizio.stop(0);
        discovery.close();
        try {
            download.close();
        } catch (IOException ex) {
            // already closed
        }
    }

    public static void main(String[] args) throws IOException {
        String seriale = System.getProperty("bribelia.appliance.serial", "STANDIN-0001");
        String lcimp = System.getProperty("bribelia.appliance.lcimp", "");
        new ApplianceStandIn(seriale, System.getProperty("bribelia.appliance.password", ""), lcimp.isEmpty() ? null : new File(lcimp),
                Integer.getInteger("bribelia.appliance.discovery.port", 9081), Integer.getInteger("bribelia.appliance.port", 8081));
        System.out.println("Appliance stand-in " + seriale + " running");
    }
}
