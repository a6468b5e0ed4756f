// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ElementiGrafici;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Panel that paints an image behind its children.
 */
public class cpPictureBox extends javax.swing.JPanel {

    private Image immagine;
    private boolean AutoSize;
    private boolean NonSelezionabile;
    private boolean Ridimensiona;

    public void setImmagineDaVisualizzare(URL url) {
        immagine = url == null ? null : new ImageIcon(url).getImage();
        repaint();
    }

    public void setAutoSize(boolean AutoSize) {
        this.AutoSize = AutoSize;
    }

    public void setNonSelezionabile(boolean NonSelezionabile) {
        this.NonSelezionabile = NonSelezionabile;
    }

    public void setRidimensiona(boolean Ridimensiona) {
        this.Ridimensiona = Ridimensiona;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (immagine != null) {
            if (Ridimensiona) {
                g.drawImage(immagine, 0, 0, getWidth(), getHeight(), this);
            } else {
                g.drawImage(immagine, 0, 0, this);
            }
        }
    }
}
