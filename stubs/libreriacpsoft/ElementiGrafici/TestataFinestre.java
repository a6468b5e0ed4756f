// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ElementiGrafici;

import java.awt.Color;

/**
 * Header band of a window.
 */
public class TestataFinestre extends javax.swing.JPanel {

    public TestataFinestre() {
        setBackground(new Color(204, 204, 204));
    }

    public void SetTestataChiara() {
        setBackground(new Color(237, 237, 237));
    }
}
