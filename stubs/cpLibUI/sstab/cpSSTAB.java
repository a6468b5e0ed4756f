// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI.sstab;

import cpLibUI.ContenitoreElementiGrafici;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Tab control holding graphic containers, one tab each.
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

    public void Aggiungi_Scheda(String titolo, ContenitoreElementiGrafici contenitore) {
        schede.addTab(titolo, new JScrollPane(contenitore));
        schede.setSelectedIndex(schede.getTabCount() - 1);
    }
}
