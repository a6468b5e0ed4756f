package bribelia.core.cardcontroller;

import io.InputOutputValue;
import io.PhysicalInput;

import java.util.List;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.msBridge;

/**
 * Thread that reads the inputs of one card: the inputs from inizio to fine (excluded) of the
 * global list that belong to the controller of crtlAttivaRele, every refresh period of that
 * card, until the program stops or the thread is interrupted. A digital input is closed while
 * its value is not 0.
 */
public class ControllerSchedaIngressi extends Thread {

    private final int inizio;
    private final int fine;
    private final ControllerSchedaAttivaRele crtlAttivaRele;

    public ControllerSchedaIngressi(String Indirizzo, int inizio, int fine, int ReleDa, int ReleA, ControllerSchedaAttivaRele crtlAttivaRele) {
        super("Ingressi " + Indirizzo);
        this.inizio = inizio;
        this.fine = fine;
        this.crtlAttivaRele = crtlAttivaRele;
    }

    @Override
    public void run() {
        // Registered under the list's lock so that ControlloreParallelo can interrupt this thread
        // when the cards are stopped.
        synchronized (msBridge.ContenitoreControllerIngressi) {
            msBridge.ContenitoreControllerIngressi.add(this);
        }
        LCControllerInterface controller = crtlAttivaRele.getController();
        while (!msBridge.FermaTuttiThread && !isInterrupted()) {
            List<InputOutputValue> valori = controller.getInputValue();
            // The start is held at 0 and the end at the global list; with inizio 8 and fine 16,
            // inputs 8 to 15 are read.
            for (int i = Math.max(inizio, 0); i < fine && i < msBridge.physical_In.length; i++) {
                PhysicalInput ingresso = msBridge.physical_In[i];
                // Cards at the same address share the range: each thread keeps to its own inputs.
                if (ingresso.getCardcontroller() == controller) {
                    // getNumeroIngresso is the position of the input among the values read from
                    // this card.
                    double valore = valori.get(ingresso.getNumeroIngresso()).getValue();
                    ingresso.getInputLC().setValue(valore);
                    ingresso.getIngressoChiuso().set(valore != 0);
                }
            }
            try {
                // An interrupt during the wait ends the thread at once; one during the reading
                // ends it at the next loop check.
                sleep(crtlAttivaRele.getAttesa());
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
