/*
 * Daemon thread that serves both protocols on one port number. A UDP socket answers discovery
 * requests, and a TCP server socket, served by a second daemon thread, streams the database file
 * named in the connection string to each client. The constructor opens both sockets; if either
 * fails it closes whatever opened, and run then returns at once. close ends both loops, since each
 * loop runs only while its own socket is open.
 */
package bribelia.Config_Appliance.tool.insocket;

import bribelia.Main;
import bribelia.config_appliance.tool.DiscoverAppliance;

import com.inceptium.core.appliance.ApplianceSerialNumber;
import com.inceptium.util.INConsole;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The appliance's side of DiscoverAppliance, on its port: a discovery request is answered with
 * this program's serial number (none without one), and a TCP connection gets the project
 * database the program runs on. It runs until it is closed.
 */
public class BribeLiaSoketCommand extends Thread {

    /**
     * UDP socket that receives discovery requests and sends the answers.
     */
    private DatagramSocket discovery;
    /**
     * TCP listener on the same port number; it stays null after a failed start, which run checks.
     */
    private ServerSocket download;

    public BribeLiaSoketCommand() {
        setName("BribeLiaSoketCommand");
        setDaemon(true);
        try {
            discovery = new DatagramSocket(DiscoverAppliance.getPortaDiscovery());
            download = new ServerSocket(DiscoverAppliance.getPortaDiscovery());
        } catch (IOException ex) {
            INConsole.println("BribeLia: socket command not started on port " + DiscoverAppliance.getPortaDiscovery() + ": " + ex.getMessage());
            // Closes the UDP socket if it opened before the TCP bind failed.
            close();
        }
    }

    public void close() {
        try {
            if (discovery != null) {
                discovery.close();
            }
            if (download != null) {
                download.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(BribeLiaSoketCommand.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void run() {
        if (download == null) {
            return;
        }
        // accept blocks, so clients are served on their own daemon thread while this one handles
        // discovery.
        Thread invio = new Thread(this::InviaProgetto, "BribeLiaSoketCommand download");
        invio.setDaemon(true);
        invio.start();
        // One buffer is reused for every request, and datagrams longer than 512 bytes are cut to
        // it.
        byte[] buf = new byte[512];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket richiesta = new DatagramPacket(buf, buf.length);
                discovery.receive(richiesta);
                // The serial is read again on each request, so a serial set after start is used.
                String seriale = ApplianceSerialNumber.loadSerialNumber();
                // A datagram is answered only when its whole payload, decoded as UTF-8, equals the
                // request text exactly and the serial is non-empty; any other datagram is ignored.
                if (!seriale.isEmpty() && DiscoverAppliance.RICHIESTA.equals(new String(richiesta.getData(), 0, richiesta.getLength(), StandardCharsets.UTF_8))) {
                    // The reply is the answer text followed by the serial, sent back to the
                    // sender's address.
                    byte[] risposta = (DiscoverAppliance.RISPOSTA + seriale).getBytes(StandardCharsets.UTF_8);
                    discovery.send(new DatagramPacket(risposta, risposta.length, richiesta.getSocketAddress()));
                }
            } catch (IOException ex) {
                // closed, or an answer that could not go
            }
        }
    }

    private void InviaProgetto() {
        while (!download.isClosed()) {
            try (Socket sok = download.accept(); OutputStream out = sok.getOutputStream()) {
                // A leading jdbc:sqlite: is stripped and the rest is read as a file path, so
                // jdbc:sqlite:/data/p.db gives /data/p.db. The whole file is copied and the socket
                // closed, one client at a time.
                Files.copy(Path.of(Main.me.StringaConnessione.replaceFirst("^jdbc:sqlite:", "")), out);
            } catch (IOException ex) {
                // closed, or no project database yet
            }
        }
    }
}
