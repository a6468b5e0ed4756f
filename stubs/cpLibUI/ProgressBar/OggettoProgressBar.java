// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI.ProgressBar;

import javax.swing.JProgressBar;

/**
 * Progress of a long operation shown on a progress bar.
 */
public class OggettoProgressBar {

    private final JProgressBar barra;

    public OggettoProgressBar(JProgressBar barra) {
        this.barra = barra;
    }

    public void ImpostaValoriPB(int massimo, int corrente) {
        if (barra != null) {
            barra.setMaximum(massimo);
            barra.setValue(corrente);
        }
    }

    public void AggiornaComponenteGrafico(boolean forza) {
        if (barra != null) {
            barra.repaint();
        }
    }
}
