/*
 * Builds a per-machine key from the host name and the sorted hardware addresses of the network
 * interfaces, hashed with SHA-256. The first 16 hex digits form four groups of four. The key stays
 * "" until Genera runs.
 */
package bribelia.settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The unique key of this machine, made from its host name and the hardware addresses of its
 * network interfaces, so that it stays the same across starts.
 */
public class OggettoChiaveUnivoca {

    /**
     * Stays "" until Genera succeeds.
     */
    private String ChiaveUnivocaSistema = "";

    public void Genera() {
        StringBuilder sorgente = new StringBuilder();
        try {
            // If the host name lookup throws, the address loop is skipped as well, and the hash
            // covers only what was appended so far.
            sorgente.append(InetAddress.getLocalHost().getHostName());
            // Sorted set, so the order in which interfaces are listed does not change the key.
            TreeSet<String> indirizzi = new TreeSet<>();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces without a hardware address, such as loopback, are skipped.
                if (mac != null && mac.length > 0) {
                    indirizzi.add(esadecimale(mac));
                }
            }
            // Appended in TreeSet's text form, for example [0a1b.., 3c4d..].
            sorgente.append(indirizzi);
        } catch (Exception ex) {
            Logger.getLogger(OggettoChiaveUnivoca.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            String hash = esadecimale(MessageDigest.getInstance("SHA-256").digest(sorgente.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase();
            // A 32-byte digest gives 64 hex digits, and only the first 16 are kept, for example
            // "ABCD1234EF567890..." becomes ABCD-1234-EF56-7890.
            ChiaveUnivocaSistema = hash.substring(0, 4) + "-" + hash.substring(4, 8) + "-" + hash.substring(8, 12) + "-" + hash.substring(12, 16);
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(OggettoChiaveUnivoca.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static String esadecimale(byte[] dati) {
        StringBuilder sb = new StringBuilder();
        for (byte b : dati) {
            // %02x on a byte gives two digits even for negatives; for example -1 gives ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public String getChiaveUnivocaSistema() {
        return ChiaveUnivocaSistema;
    }
}
