// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui.panels;

import java.awt.Frame;

/**
 * Dialog showing an error message.
 */
public class ErrorDialog extends javax.swing.JDialog {

    public ErrorDialog(Frame parent, String messaggio) {
        super(parent, "Errore", true);
        add(new javax.swing.JLabel(messaggio));
        setSize(400, 150);
    }
}
