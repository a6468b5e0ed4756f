package bribelia.core.cardcontroller;

import java.util.ArrayList;
import java.util.List;

import myshelterbridge.msBridge;

/**
 * Thread that watches the card threads until the program stops: when the controller checkbox
 * is unticked, or the program stops, it interrupts the threads of the cards.
 */
public class ControlloreParallelo extends Thread {

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread) {
            // With no checkbox, only the stop of the program ends the cards.
            if (msBridge.checkBoxFromControll != null && !msBridge.checkBoxFromControll.isSelected()) {
                FermaSchede();
            }
            try {
                sleep(1000);
            } catch (InterruptedException ex) {
                break;
            }
        }
        // Runs once more so that cards registered since the last pass are interrupted too.
        FermaSchede();
    }

    private static void FermaSchede() {
        // Each list is copied and cleared under its lock and the threads are interrupted outside
        // it, so each registration is interrupted once.
        List<Thread> schede = new ArrayList<>();
        synchronized (msBridge.ContenitoreControllerIngressiV30) {
            schede.addAll(msBridge.ContenitoreControllerIngressiV30);
            msBridge.ContenitoreControllerIngressiV30.clear();
        }
        synchronized (msBridge.ContenitoreControllerIngressi) {
            schede.addAll(msBridge.ContenitoreControllerIngressi);
            msBridge.ContenitoreControllerIngressi.clear();
        }
        for (Thread scheda : schede) {
            scheda.interrupt();
        }
    }
}
