// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog showing an error message, closed with OK.
 */
public class ErrorDialog extends javax.swing.JDialog {

    public ErrorDialog(Frame parent, String messaggio) {
        super(parent, "Errore", true);
        add(new JLabel(messaggio, SwingConstants.CENTER), BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(evt -> dispose());
        JPanel bottoni = new JPanel(new FlowLayout());
        bottoni.add(ok);
        add(bottoni, BorderLayout.SOUTH);
        setSize(400, 150);
    }
}
