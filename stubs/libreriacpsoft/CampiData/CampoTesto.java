// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.CampiData;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Titled text field bound to a column.
 */
public class CampoTesto extends javax.swing.JPanel {

    private final JLabel titolo = new JLabel();
    private final JTextField testo = new JTextField();
    private String NomeCampo = "";
    private boolean VisualizzaCampoCerca = true;

    public CampoTesto() {
        setLayout(new BorderLayout());
        add(titolo, BorderLayout.NORTH);
        add(testo, BorderLayout.CENTER);
    }

    public String getNomeCampo() {
        return NomeCampo;
    }

    public void setNomeCampo(String NomeCampo) {
        this.NomeCampo = NomeCampo;
    }

    public void setTitoloCampo(String titoloCampo) {
        titolo.setText(titoloCampo);
    }

    public String getTesto() {
        return testo.getText();
    }

    public void setTesto(String valore) {
        testo.setText(valore);
    }

    public void setEditable(boolean editable) {
        testo.setEditable(editable);
    }

    public void setEdit_mode(boolean edit) {
        testo.setEditable(edit);
    }

    public void setVisualizzaCampoCerca(boolean VisualizzaCampoCerca) {
        this.VisualizzaCampoCerca = VisualizzaCampoCerca;
    }
}
