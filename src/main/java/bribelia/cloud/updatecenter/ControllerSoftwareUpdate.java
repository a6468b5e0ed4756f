package bribelia.cloud.updatecenter;

import myshelterbridge.msBridge;

/**
 * Thread of the update controller; it runs until the program stops.
 */
public class ControllerSoftwareUpdate extends Thread {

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
