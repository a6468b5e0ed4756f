package bribelia.core.cardcontroller;

import myshelterbridge.msBridge;

/**
 * Thread that watches the card threads until the program stops.
 */
public class ControlloreParallelo extends Thread {

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread) {
            try {
                sleep(1000);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
