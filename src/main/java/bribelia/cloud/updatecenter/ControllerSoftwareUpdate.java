package bribelia.cloud.updatecenter;

import myshelterbridge.msBridge;

/**
 * Thread of the update controller; it runs until the program stops.
 */
public class ControllerSoftwareUpdate extends Thread {

    @Override
    public void run() {
        try {
            msBridge.AttendiFermaTuttiThread();
        } catch (InterruptedException ex) {
            // interrupted to stop
        }
    }
}
