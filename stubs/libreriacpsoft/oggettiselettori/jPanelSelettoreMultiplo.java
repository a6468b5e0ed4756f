// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.oggettiselettori;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Titled list of texts, each with a tag, of which one can be chosen.
 */
public class jPanelSelettoreMultiplo extends javax.swing.JPanel {

    private final JLabel titolo = new JLabel();
    private final JList<String> lista = new JList<>();
    private String[] elementi = new String[0];
    private long[] tag = new long[0];

    public jPanelSelettoreMultiplo() {
        setLayout(new BorderLayout());
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(titolo, BorderLayout.NORTH);
        add(new JScrollPane(lista), BorderLayout.CENTER);
    }

    public void setTitoloSelettore(String titolo) {
        this.titolo.setText(titolo);
    }

    public void AggiungiElementi(String[] elementi, long[] tag) {
        this.elementi = elementi;
        this.tag = tag;
        lista.setListData(elementi);
    }

    /**
     * The position of the chosen text, -1 when none is chosen.
     */
    public long getIndiceSelezionato() {
        return lista.getSelectedIndex();
    }

    public long getTagSelezionato() {
        int i = lista.getSelectedIndex();
        return i < 0 ? -1 : tag[i];
    }

    public String getTestoSelezionato() {
        int i = lista.getSelectedIndex();
        return i < 0 ? "" : elementi[i];
    }
}
