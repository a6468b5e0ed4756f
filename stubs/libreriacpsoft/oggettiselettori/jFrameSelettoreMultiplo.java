// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.oggettiselettori;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Dialog that lets the user choose one text of a list: OK gives its position, Annulla or closing
 * the window gives -1.
 */
public class jFrameSelettoreMultiplo extends javax.swing.JDialog {

    private final jPanelSelettoreMultiplo selettore = new jPanelSelettoreMultiplo();
    private long IndiceSelezionato = -1;

    public jFrameSelettoreMultiplo() {
        JButton annulla = new JButton("Annulla");
        annulla.addActionListener(e -> scegli(-1));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> scegli(selettore.getIndiceSelezionato()));
        JPanel bottoni = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottoni.add(annulla);
        bottoni.add(ok);
        getContentPane().add(selettore, BorderLayout.CENTER);
        getContentPane().add(bottoni, BorderLayout.SOUTH);
    }

    private void scegli(long indice) {
        IndiceSelezionato = indice;
        setVisible(false);
    }

    public void AggiungiElementi(String[] elementi) {
        selettore.AggiungiElementi(elementi, new long[elementi.length]);
    }

    public long getIndiceSelezionato() {
        return IndiceSelezionato;
    }
}
