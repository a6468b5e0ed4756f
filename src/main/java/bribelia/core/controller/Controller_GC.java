package bribelia.core.controller;

import myshelterbridge.msBridge;

/**
 * Thread that frees unused memory once a minute until the program stops.
 */
public class Controller_GC extends Thread {

    @Override
    public void run() {
        // Counts one-second sleeps, so a stop is seen within about a second; gc runs on every
        // 60th.
        for (int secondi = 1; !msBridge.FermaTuttiThread; secondi++) {
            try {
                sleep(1000);
            } catch (InterruptedException ex) {
                return;
            }
            if (secondi % 60 == 0) {
                System.gc();
            }
        }
    }
}
