package bribelia.Config_Appliance.tool.insocket;

/**
 * Thread of the socket command listener; it runs until it is closed.
 */
public class BribeLiaSoketCommand extends Thread {

    private volatile boolean chiuso = false;

    public void close() {
        chiuso = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!chiuso) {
            try {
                sleep(1000);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
