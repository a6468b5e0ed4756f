// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25.actions;

import myshelterbridge.msBridge;

/**
 * Thread of the event requests of the action elements; it runs until the program stops.
 */
public class ControllerRichiesteEventiAction extends Thread {

    @Override
    public void run() {
        try {
            msBridge.AttendiFermaTuttiThread();
        } catch (InterruptedException ex) {
            // interrupted to stop
        }
    }
}
