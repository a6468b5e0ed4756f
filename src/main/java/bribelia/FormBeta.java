/*
 * Small modeless dialog with a centred beta notice and an OK button that disposes it; the
 * constructor only builds and sizes it, so the caller shows it.
 */
package bribelia;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Notice shown at start by a beta build.
 */
public class FormBeta extends javax.swing.JDialog {

    public FormBeta() {
        setTitle("BribeLia Beta");
        getContentPane().add(new JLabel("Versione BETA: da usare solo per prova.", SwingConstants.CENTER), BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(evt -> dispose());
        getContentPane().add(ok, BorderLayout.SOUTH);
        setSize(360, 140);
    }
}
