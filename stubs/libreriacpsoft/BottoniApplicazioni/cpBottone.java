// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.BottoniApplicazioni;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Image button: image A at rest, image B while pressed.
 */
public class cpBottone extends javax.swing.JButton {

    private int Effetto;

    public void setEffetto(int Effetto) {
        this.Effetto = Effetto;
    }

    public void setImmagineA(Image immagine) {
        setIcon(new ImageIcon(immagine));
        setText("");
    }

    public void setImmagineB(Image immagine) {
        setPressedIcon(new ImageIcon(immagine));
    }
}
