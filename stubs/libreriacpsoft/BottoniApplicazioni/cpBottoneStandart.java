// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.BottoniApplicazioni;

/**
 * Text button of the windows.
 */
public class cpBottoneStandart extends javax.swing.JButton {

    private int Effetto;

    public void setEffetto(int Effetto) {
        this.Effetto = Effetto;
    }

    public void setTitolo(String titolo) {
        setText(titolo);
    }
}
