package bribelia.core.controller;

import myshelterbridge.msBridge;

/**
 * Thread that frees unused memory once a minute until the program stops.
 */
public class Controller_GC extends Thread {

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread) {
            try {
                sleep(60000);
            } catch (InterruptedException ex) {
                return;
            }
            System.gc();
        }
    }
}
