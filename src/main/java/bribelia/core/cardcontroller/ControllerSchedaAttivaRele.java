package bribelia.core.cardcontroller;

import io.InputOutputType;
import io.InputOutputValue;
import io.PhysicalOutput;

import java.util.List;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.msBridge;

/**
 * Thread that sends the relay states of one card (the relays from ReleDa to ReleA, excluded, of
 * the global list) to its controller, every refresh period, until the program stops or the
 * thread is interrupted.
 */
public class ControllerSchedaAttivaRele extends Thread {

    private final LCControllerInterface controller;
    private final int ReleDa;
    private final int ReleA;
    private final long attesa;

    public ControllerSchedaAttivaRele(LCControllerInterface controller, int ReleDa, int ReleA, long frequenza) {
        this.controller = controller;
        this.ReleDa = ReleDa;
        this.ReleA = ReleA;
        // A refresh rate of zero or less falls back to 100 ms.
        this.attesa = frequenza > 0 ? frequenza : 100;
    }

    public LCControllerInterface getController() {
        return controller;
    }

    public long getAttesa() {
        return attesa;
    }

    @Override
    public void run() {
        // Locked because every card's thread adds itself to this shared list.
        synchronized (msBridge.ContenitoreControllerIngressiV30) {
            msBridge.ContenitoreControllerIngressiV30.add(this);
        }
        while (!msBridge.FermaTuttiThread && !isInterrupted()) {
            List<InputOutputValue> uscite = controller.getOutputValue();
            // Only relays bound to this controller are written.
            for (int i = ReleDa; i < ReleA && i < msBridge.physical_Out.length; i++) {
                PhysicalOutput rele = msBridge.physical_Out[i];
                // Relays past the controller's list stay undriven; analogue outputs are set by
                // whoever uses them through PhysicalIO.
                if (rele.getCardcontroller() == controller && uscite.get(rele.getNumeroRele()).getType() == InputOutputType.DIGIT) {
                    // Written every period, not only on change: 1 for an active relay, 0
                    // otherwise.
                    uscite.get(rele.getNumeroRele()).setValue(rele.isReleAttivo() ? 1 : 0);
                }
            }
            try {
                sleep(attesa);
            } catch (InterruptedException ex) {
                // An interrupt during the sleep ends the thread, just like one seen at the loop
                // test.
                return;
            }
        }
    }
}
