package bribelia.srvlc;

/**
 * The integrated server of the program: whether it may serve.
 */
public class AscoltoLeto {

    private volatile boolean ServerAttivo = true;

    public void setServerAttivo(boolean ServerAttivo) {
        this.ServerAttivo = ServerAttivo;
    }
}
