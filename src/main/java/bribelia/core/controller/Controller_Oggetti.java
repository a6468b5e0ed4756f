package bribelia.core.controller;

import io.PhysicalInput;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Thread that keeps its elements in step with their inputs until the program stops: a digital
 * input element is active while its input is closed (open when normally closed), an analogue
 * input element takes the value of its input.
 */
public class Controller_Oggetti extends Thread {

    /**
     * Copy-on-write, so elements can be added or removed while the loop runs over them.
     */
    private final List<Element25> elementi = new CopyOnWriteArrayList<>();

    public Controller_Oggetti(String nome) {
        super(nome);
    }

    public void Add_Elementi(Element25 el) {
        if (!elementi.contains(el)) {
            elementi.add(el);
        }
    }

    public void Remove_Elementi(Element25 el) {
        elementi.remove(el);
    }

    /**
     * Reads the inputs of the elements once.
     */
    public void AggiornaElementi() {
        for (Element25 el : elementi) {
            PhysicalInput ingresso = el.getIngressoAssociato();
            if (ingresso == null) {
                continue;
            }
            // Type 7 is the analogue input element.
            if (el.getTipoElemento() == 7) {
                el.setValoreAnalogico(ingresso.getInputLC().getValue());
            } else {
                // Closed and normally closed gives inactive; open and normally closed gives
                // active.
                boolean attivo = ingresso.getIngressoChiuso().get() != el.isNc();
                // Only a change is applied, so the element is unblocked once per change.
                if (attivo != el.isAttivo()) {
                    try {
                        el.setAttivo(attivo);
                        el.SbloccaElemento();
                    } catch (InterruptedException ex) {
                        // The interrupt is logged and the loop goes on with the other elements.
                        Logger.getLogger(Controller_Oggetti.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        while (!msBridge.FermaTuttiThread) {
            AggiornaElementi();
            try {
                // The inputs are read every 100 ms.
                sleep(100);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
