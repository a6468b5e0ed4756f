package bribelia.core.cardcontroller;

import bribelia.Main;

import com.inceptium.util.INConsole;

import io.CardObject;
import io.PhysicalInput;
import io.PhysicalOutput;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;

import myshelterbridge.msBridge;

/**
 * Thread that opens the connection with the relay/input cards: one controller of its plug-in
 * per card, bound to the card's relays and inputs, and for each card a thread that sends the
 * relays and one that reads the inputs. Cards without a plug-in (the generic card
 * "card.lchw_old", or a class no plug-in has) are left unconnected.
 */
public class AvviaConnessioneSchede extends Thread {

    public AvviaConnessioneSchede() {
        super("Avvia Connessione Schede");
    }

    @Override
    public void run() {
        // The controller checkbox shows that the cards are connected; unticking it stops them
        // (ControlloreParallelo).
        if (msBridge.checkBoxFromControll != null && !msBridge.checkBoxFromControll.isSelected()) {
            try {
                // The box is ticked on the event thread and the call waits, so it is set before
                // any card thread starts. If that fails, no card is connected.
                SwingUtilities.invokeAndWait(() -> msBridge.checkBoxFromControll.setSelected(true));
            } catch (InterruptedException | InvocationTargetException ex) {
                Logger.getLogger(AvviaConnessioneSchede.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
        }
        // These are running offsets into the global relay and input arrays. Each card owns the
        // next getN_out relays and getN_input inputs, e.g. cards with 8 and 4 relays take 0–7 and
        // 8–11.
        int releDa = 0;
        int ingressoDa = 0;
        for (CardObject scheda : msBridge.physical_card) {
            int releA = releDa + scheda.getN_out();
            int ingressoA = ingressoDa + scheda.getN_input();
            // Returns null when no plug-in has this class.
            LCControllerInterface controller = msBridge.contenitore_card_controller.getNewIstanceFromCardName(scheda.getClassCardController());
            if (controller == null) {
                INConsole.println("BribeLia: no card controller for " + scheda.getEtichetta() + " -> " + scheda.getClassCardController());
            } else {
                controller.setControllerAddress(scheda.getIP_Schede());
                controller.onCreateCardProperties(new LCControllerProperties(scheda.getId_card()));
                // The relays and inputs share the values of this controller, as far as its lists
                // reach; the others keep the values given at loading and are not driven.
                for (int i = releDa; i < releA && i < msBridge.physical_Out.length; i++) {
                    PhysicalOutput uscita = msBridge.physical_Out[i];
                    // The relay number is the index into the controller's list of values.
                    if (uscita.getNumeroRele() < controller.getOutputValue().size()) {
                        uscita.setCardcontroller(controller);
                        uscita.setOutputValue(controller.getOutputValue().get(uscita.getNumeroRele()));
                    }
                }
                for (int i = ingressoDa; i < ingressoA && i < msBridge.physical_In.length; i++) {
                    PhysicalInput ingresso = msBridge.physical_In[i];
                    if (ingresso.getNumeroIngresso() < controller.getInputValue().size()) {
                        ingresso.setCardcontroller(controller);
                        ingresso.setInputValue(controller.getInputValue().get(ingresso.getNumeroIngresso()));
                    }
                }
                // Drives the same relay range that was bound above.
                ControllerSchedaAttivaRele rele = new ControllerSchedaAttivaRele(controller, releDa, releA, scheda.getRefreshRate());
                rele.setName("Rele " + scheda.getEtichetta());
                rele.start();
                Main.AttivaControlleIngressi_old(msBridge.checkBoxFromControll, scheda.getIP_Schede(), releDa, releA, rele);
                INConsole.println("BribeLia: card connected -> " + scheda.getEtichetta() + " - " + scheda.getIP_Schede());
            }
            // The offsets advance even for a card without a controller, so the cards after it keep
            // their own slots.
            releDa = releA;
            ingressoDa = ingressoA;
        }
    }
}
