package bribelia.core.cardcontroller;

/**
 * Thread that opens the connection with the relay/input cards.
 */
public class AvviaConnessioneSchede extends Thread {

    @Override
    public void run() {
    }
}
