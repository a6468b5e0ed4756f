package bribelia.config_appliance.tool;

import com.inceptium.util.INConsole;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import myshelterbridge.msBridge;

/**
 * Finds the appliances on the network and lets the user connect to one or go on without.
 * Discovery sends a UDP request to the addresses of the setting bribelia.appliance.discovery
 * (comma separated; this machine when unset) on the port bribelia.appliance.discovery.port;
 * connecting downloads the project database of the appliance (TCP, same port) into
 * BaseDati/temp/LCimp_new.rsd of the installation folder.
 */
public class DiscoverAppliance extends javax.swing.JDialog {

    /**
     * Payload of the discovery datagram; an appliance answers with RISPOSTA followed by its serial
     * number.
     */
    public static final String RICHIESTA = "BRIBELIA-DISCOVER";
    public static final String RISPOSTA = "BRIBELIA-APPLIANCE:";

    private final DefaultListModel<Appliance> trovati = new DefaultListModel<>();
    private final JList<Appliance> jListAppliance = new JList<>(trovati);
    private final JLabel jLabelStato = new JLabel();
    private final JButton jButtonCerca = new JButton("Cerca di nuovo");

    public DiscoverAppliance() {
        setTitle("Ricerca Appliance");
        jListAppliance.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jLabelStato.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(jLabelStato, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(jListAppliance), BorderLayout.CENTER);
        JButton connetti = new JButton("Connetti");
        connetti.addActionListener(evt -> Connetti(jListAppliance.getSelectedValue()));
        jButtonCerca.addActionListener(evt -> Cerca());
        JButton prosegui = new JButton("Prosegui senza Appliance");
        prosegui.addActionListener(evt -> setVisible(false));
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(jButtonCerca);
        bottoni.add(connetti);
        bottoni.add(prosegui);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
        // The search starts as soon as the dialog is built, so the list fills without a click.
        Cerca();
    }

    /**
     * Connetti also downloads the project over TCP on this port. It is 9081 when the setting is
     * unset or is not a number.
     */
    public static int getPortaDiscovery() {
        return Integer.getInteger("bribelia.appliance.discovery.port", 9081);
    }

    /**
     * Port of the BribeLia service of the appliances: the setting bribelia.appliance.port, 8081
     * when unset.
     */
    public static String getPortaBribeLia() {
        return System.getProperty("bribelia.appliance.port", "8081");
    }

    private void Cerca() {
        trovati.clear();
        // The button stays disabled until the search ends, so it cannot start a second search
        // while one is running.
        jButtonCerca.setEnabled(false);
        jLabelStato.setText("Ricerca degli appliance in corso...");
        // The search blocks for up to two seconds, so it runs off the event thread; its results
        // reach the list model only through invokeLater.
        new Thread(() -> {
            List<Appliance> lista = Trova(2000);
            SwingUtilities.invokeLater(() -> {
                lista.forEach(trovati::addElement);
                jLabelStato.setText(lista.isEmpty() ? "Nessun appliance trovato" : "Appliance trovati: " + lista.size() + " (sceglierne uno e premere Connetti)");
                if (!lista.isEmpty()) {
                    jListAppliance.setSelectedIndex(0);
                }
                jButtonCerca.setEnabled(true);
            });
        }, "DiscoverAppliance").start();
    }

    /**
     * The appliances that answer within the given time, each once.
     */
    public static List<Appliance> Trova(int millisecondi) {
        List<Appliance> lista = new ArrayList<>();
        try (DatagramSocket sok = new DatagramSocket()) {
            // Lets a broadcast address be listed in the setting.
            sok.setBroadcast(true);
            byte[] richiesta = RICHIESTA.getBytes(StandardCharsets.UTF_8);
            // Each address gets its own request. An address that fails to resolve or send is
            // reported, and the others are still tried.
            for (String indirizzo : System.getProperty("bribelia.appliance.discovery", "localhost").split(",")) {
                try {
                    sok.send(new DatagramPacket(richiesta, richiesta.length, InetAddress.getByName(indirizzo.trim()), getPortaDiscovery()));
                } catch (IOException ex) {
                    INConsole.println("BribeLia: discovery su " + indirizzo + " non riuscito: " + ex.getMessage());
                }
            }
            // Every reply that arrives before the deadline is collected, not just the first.
            long fine = System.currentTimeMillis() + millisecondi;
            // One buffer is reused for every reply, so a datagram longer than 512 bytes is cut
            // short.
            byte[] buf = new byte[512];
            while (System.currentTimeMillis() < fine) {
                // The timeout shrinks to the time left but is at least 1 ms, because 0 would mean
                // waiting forever.
                sok.setSoTimeout((int) Math.max(1, fine - System.currentTimeMillis()));
                DatagramPacket pacchetto = new DatagramPacket(buf, buf.length);
                try {
                    sok.receive(pacchetto);
                } catch (SocketTimeoutException ex) {
                    break;
                }
                String testo = new String(pacchetto.getData(), 0, pacchetto.getLength(), StandardCharsets.UTF_8);
                // A reply for a serial already in the list is dropped, so an appliance reached
                // through two addresses shows once.
                if (testo.startsWith(RISPOSTA) && lista.stream().noneMatch(a -> a.getSerialNumber().equals(testo.substring(RISPOSTA.length())))) {
                    lista.add(new Appliance(testo.substring(RISPOSTA.length()), pacchetto.getAddress()));
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(DiscoverAppliance.class.getName()).log(Level.SEVERE, null, ex);
        }
        // After a socket error, the appliances found so far are still returned.
        return lista;
    }

    /**
     * Downloads the project database of the appliance and keeps it as the connected one; the
     * dialog then closes.
     */
    private void Connetti(Appliance appliance) {
        // Handles a press of Connetti with no row selected.
        if (appliance == null) {
            JOptionPane.showMessageDialog(this, "Scegliere un appliance dalla lista");
            return;
        }
        File destinazione = new File(msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd");
        try (Socket sok = new Socket()) {
            // Allows 3 s to connect; after that, 10 s without data on a read aborts the download.
            sok.connect(new InetSocketAddress(appliance.getInetAddress(), getPortaDiscovery()), 3000);
            sok.setSoTimeout(10000);
            destinazione.getParentFile().mkdirs();
            try (InputStream in = sok.getInputStream()) {
                // Reads the appliance's stream until it closes and overwrites any existing file.
                Files.copy(in, destinazione.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            Logger.getLogger(DiscoverAppliance.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Progetto non scaricato da " + appliance + ": " + ex.getMessage());
            // On failure the connected appliance is left unchanged.
            return;
        }
        GUIContext.setCurrentlyConnectedAppliance(appliance);
        setVisible(false);
    }
}
