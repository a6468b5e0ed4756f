/*
 * Dialog that shows the conditions-of-use text from the language bundle and records whether the
 * user accepted them. Only the accept button sets the flag before closing; the refuse button and
 * the window's close box both leave it false. The caller reads isAccettatoLicenza once the dialog
 * is gone.
 */
package bribelia;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import myshelterbridge.msBridge;

/**
 * Conditions of use, shown at the first start: the program goes on only when they are accepted.
 */
public class PannelloInformazioni extends javax.swing.JDialog {

    /**
     * Starts false and only the accept button turns it true, so any other way out counts as a
     * refusal.
     */
    private boolean AccettatoLicenza = false;

    public PannelloInformazioni() {
        setTitle("BribeLia " + msBridge.VersioneCorrenteLetoCrono + " - Condizioni d'uso");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JTextArea testo = new JTextArea(Main.lingaBD.getString("TestoCondizioni"));
        testo.setEditable(false);
        testo.setLineWrap(true);
        testo.setWrapStyleWord(true);
        JButton accetto = new JButton("Accetto");
        accetto.addActionListener(evt -> {
            AccettatoLicenza = true;
            dispose();
        });
        JButton rifiuto = new JButton("Non accetto");
        rifiuto.addActionListener(evt -> dispose());
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(rifiuto);
        bottoni.add(accetto);
        getContentPane().add(new JScrollPane(testo), BorderLayout.CENTER);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
        setSize(560, 380);
    }

    public boolean isAccettatoLicenza() {
        return AccettatoLicenza;
    }
}
