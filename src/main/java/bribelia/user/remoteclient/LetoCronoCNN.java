package bribelia.user.remoteclient;

/**
 * Connection to the BribeLia service of an appliance.
 */
public class LetoCronoCNN {

    private final String host;
    private String port;
    private String password = "";
    private String seriale = "";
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

    public boolean tryConnection() {
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMD5() {
        return MD5;
    }
}
