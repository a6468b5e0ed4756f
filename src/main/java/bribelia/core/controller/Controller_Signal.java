package bribelia.core.controller;

import com.inceptium.util.INConsole;

import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Signal;

import bribelia.Main;

/**
 * Stops the program on the signals it is given: every thread is asked to stop and the databases
 * are closed (Main.ReinizializzaTutto), then the process ends.
 */
public class Controller_Signal {

    /**
     * nome is a signal name such as "TERM" or "INT"; an unknown name is logged and not handled.
     */
    public void addSignal(String nome) {
        try {
            Signal.handle(new Signal(nome), segnale -> {
                INConsole.println("BribeLia: signal " + segnale.getName());
                // With Main.me unset, the process ends without ReinizializzaTutto.
                if (Main.me != null) {
                    Main.me.ReinizializzaTutto();
                }
                System.exit(0);
            });
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Controller_Signal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
