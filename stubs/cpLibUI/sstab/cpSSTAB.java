// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI.sstab;

import cpLibUI.ContenitoreElementiGrafici;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tab control holding graphic containers, one tab each; every tab but the first can be closed.
 */
public class cpSSTAB extends javax.swing.JPanel {

    private final JTabbedPane schede = new JTabbedPane();
    private Window Finestra_Madre;
    private boolean NascondiPercorso;

    public cpSSTAB() {
        setLayout(new BorderLayout());
        add(schede, BorderLayout.CENTER);
    }

    public void setFinestra_Madre(Window Finestra_Madre) {
        this.Finestra_Madre = Finestra_Madre;
    }

    public void setNascondiPercorso(boolean NascondiPercorso) {
        this.NascondiPercorso = NascondiPercorso;
    }

    /** Shows the container in its own tab, or selects its tab when it is already shown. */
    public void Aggiungi_Scheda(String titolo, ContenitoreElementiGrafici contenitore) {
        int indice = IndiceScheda(contenitore);
        if (indice < 0) {
            JScrollPane scorrimento = new JScrollPane(contenitore);
            schede.addTab(titolo, scorrimento);
            indice = schede.getTabCount() - 1;
            if (indice > 0) {
                JPanel testata = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
                testata.setOpaque(false);
                testata.add(new JLabel(titolo));
                JButton chiudi = new JButton("x");
                chiudi.setMargin(new Insets(0, 3, 0, 3));
                chiudi.setToolTipText("Chiudi");
                chiudi.addActionListener(e -> schede.remove(scorrimento));
                testata.add(chiudi);
                schede.setTabComponentAt(indice, testata);
            }
        }
        schede.setSelectedIndex(indice);
    }

    /** Closes the tab of the container, if it has one. */
    public void RimuoviScheda(ContenitoreElementiGrafici contenitore) {
        int indice = IndiceScheda(contenitore);
        if (indice >= 0) {
            schede.removeTabAt(indice);
        }
    }

    private int IndiceScheda(ContenitoreElementiGrafici contenitore) {
        for (int i = 0; i < schede.getTabCount(); i++) {
            if (((JScrollPane) schede.getComponentAt(i)).getViewport().getView() == contenitore) {
                return i;
            }
        }
        return -1;
    }
}
