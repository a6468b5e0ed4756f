/*
 * A modal-style dialog with two text fields and two buttons. The code field is filled from
 * msBridge.accountBribeLiaSetting when that is set. Attiva shows a refusal and closes the dialog,
 * so callers reading isAttivato afterwards get false.
 */
package bribelia.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import libreriacpsoft.FunzioniVarie;

import myshelterbridge.msBridge;

/**
 * Activation of the program with its software code and key. Activation always refuses, without a
 * licence service (see README), so the program stays in demo mode.
 */
public class AttivaSoftwareCloud extends javax.swing.JDialog {

    /**
     * Never set to true by this class.
     */
    private boolean Attivato = false;
    private final JTextField jTextFieldCodice = new JTextField();
    private final JTextField jTextFieldChiave = new JTextField();

    public AttivaSoftwareCloud() {
        setTitle("Attiva BribeLia");
        // Four rows in one column, each label directly above its field.
        JPanel campi = new JPanel(new GridLayout(4, 1, 4, 4));
        campi.add(new JLabel("Codice Software"));
        campi.add(jTextFieldCodice);
        campi.add(new JLabel("Chiave di attivazione"));
        campi.add(jTextFieldChiave);
        // Left empty when the account settings have not been loaded. The key field always starts
        // empty.
        jTextFieldCodice.setText(msBridge.accountBribeLiaSetting == null ? "" : msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode());
        JButton attiva = new JButton("Attiva");
        attiva.addActionListener(evt -> Attiva());
        JButton annulla = new JButton("Annulla");
        annulla.addActionListener(evt -> dispose());
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(annulla);
        bottoni.add(attiva);
        getContentPane().add(campi, BorderLayout.CENTER);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
        setSize(420, 220);
        // Called after setSize so the centring uses the final size.
        FunzioniVarie.CentraFinestra(this);
    }

    /**
     * Refuses the activation: no licence service is asked.
     */
    private void Attiva() {
        // The typed code and key are not read.
        Attivato = false;
        JOptionPane.showMessageDialog(this, "Attivazione rifiutata.\nBribeLia resta in modalita DEMO.", "Attiva BribeLia", JOptionPane.WARNING_MESSAGE);
        dispose();
    }

    /**
     * Reports the last outcome; false both before and after Attiva runs.
     */
    public boolean isAttivato() {
        return Attivato;
    }
}
