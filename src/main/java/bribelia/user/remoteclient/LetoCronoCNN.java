/*
 * Checks the stored host, port and password against an appliance with a single HTTP GET to
 * /connetti, and keeps the outcome in two flags for later reads. The setters change the values
 * that the next tryConnection uses, so they must be called before it. The document's /connetti
 * handler compares the header sent here with what md5 gives for its own password, so both sides
 * must hash the same way.
 */
package bribelia.user.remoteclient;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connection to the BribeLia service of an appliance (HTTP, port 8081 by default). The password
 * travels as its MD5 digest; an appliance that refuses it answers 401 and names MD5.
 */
public class LetoCronoCNN {

    private final String host;
    private String port;
    /**
     * Starts empty, so an attempt made before setPassword sends the digest of an empty string.
     */
    private String password = "";
    private String seriale = "";
    /**
     * Result of the latest tryConnection. It is cleared at the start of each attempt, so a failed
     * or unreachable attempt leaves it false.
     */
    private boolean connected;
    private boolean MD5;

    public LetoCronoCNN(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSeriale(String seriale) {
        this.seriale = seriale;
    }

    /**
     * Asks the appliance to accept this connection; false when it refuses the password or cannot
     * be reached.
     */
    public boolean tryConnection() {
        connected = false;
        try {
            // A port that is not a number throws NumberFormatException here, which is caught
            // below, and the method then returns false.
            HttpURLConnection cnn = (HttpURLConnection) new URL("http", host, Integer.parseInt(port), "/connetti").openConnection();
            // 3000 ms for connecting and again for reading, so a host that never answers holds the
            // caller for about six seconds.
            cnn.setConnectTimeout(3000);
            cnn.setReadTimeout(3000);
            cnn.setRequestProperty("X-BribeLia-Password", md5(password));
            // Sends the request. A 401 answer arrives as a status code, not as an exception.
            int risposta = cnn.getResponseCode();
            connected = risposta == HttpURLConnection.HTTP_OK;
            // A missing header gives false. The scheme name is compared ignoring case.
            MD5 = risposta == HttpURLConnection.HTTP_UNAUTHORIZED && "MD5".equalsIgnoreCase(cnn.getHeaderField("WWW-Authenticate"));
            cnn.disconnect();
        } catch (IOException | NumberFormatException ex) {
            Logger.getLogger(LetoCronoCNN.class.getName()).log(Level.SEVERE, null, ex);
        }
        return connected;
    }

    public static String md5(String testo) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(testo.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the 16-byte digest positive, and %032x pads with leading zeros. The
            // result is therefore always 32 lowercase hex digits, even when the first byte is
            // below 0x10.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException ex) {
            // Turns the checked exception into an unchecked one, so callers need no throws clause.
            throw new IllegalStateException(ex);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMD5() {
        return MD5;
    }
}
