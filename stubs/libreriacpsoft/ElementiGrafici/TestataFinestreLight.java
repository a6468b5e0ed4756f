// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ElementiGrafici;

import java.awt.Color;

/**
 * Light header band of a window.
 */
public class TestataFinestreLight extends javax.swing.JPanel {

    public TestataFinestreLight() {
        setBackground(new Color(237, 237, 237));
    }
}
