// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.Dialog;

import java.awt.FlowLayout;

import javax.swing.JButton;

/**
 * Save/exit bar of a record dialog: "Salva" gives event 0, "Esci" event 1.
 */
public class GruppoSalvaEsci extends javax.swing.JPanel {

    private EventiGruppoSalvaEsci eventi;

    public GruppoSalvaEsci() {
        setLayout(new FlowLayout(FlowLayout.RIGHT));
        JButton esci = new JButton("Esci");
        esci.addActionListener(e -> evento(1));
        JButton salva = new JButton("Salva");
        salva.addActionListener(e -> evento(0));
        add(esci);
        add(salva);
    }

    private void evento(int evento) {
        if (eventi != null) {
            eventi.QuandoSiSalva(evento);
        }
    }

    public void AggiungiEventoGruppoSE(EventiGruppoSalvaEsci eventi) {
        this.eventi = eventi;
    }
}
