package bribelia.core.controller;

import myshelterbridge.msBridge;

/**
 * Thread that stands for the running program until it stops, then turns the alive flag (the
 * blue LED) off.
 */
public class Controller_LetoCronoLive extends Thread {

    @Override
    public void run() {
        try {
            msBridge.AttendiFermaTuttiThread();
        } catch (InterruptedException ex) {
            // An interrupt ends the thread and leaves the alive flag as it is.
            return;
        }
        msBridge.BlueLedAttivo = false;
    }
}
