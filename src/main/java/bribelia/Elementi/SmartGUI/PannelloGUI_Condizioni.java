/*
 * Shows the SE rows of one Modello_Condizioni as a vertical list of Record_SE inside a scroll
 * pane, under a title label that toggles the panel's selection when clicked. Disegna binds the
 * panel to a condition and rebuilds the list. Aggiungi_SE appends to both the model and the list,
 * so Disegna has to run first. A change of selection recolours the title, can clear the window's
 * current ALLORA panel and asks the parent window to update its editor, so setFinestraMadre has to
 * be called before the title can be clicked.
 */
package bribelia.Elementi.SmartGUI;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_SE;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_SE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Panel of the conditions (SE) of a condition of an action element, one Record_SE each. Clicking
 * the title selects it, so that the window's editor adds SE rows here.
 */
public class PannelloGUI_Condizioni extends javax.swing.JPanel {

    protected boolean Selezionato;
    protected FormSmartGUI finestraMadre;
    /**
     * The condition shown; set only by Disegna, and extended in place by Aggiungi_SE.
     */
    protected Modello_Condizioni mod_condizione_appartenenza;
    private final JLabel jLabelTitolo = new JLabel("Elenco Condizioni - ( SE )");
    private final JPanel jPanelRighe = new JPanel();

    public PannelloGUI_Condizioni() {
        setLayout(new BorderLayout());
        jLabelTitolo.setFont(new Font("Arial", 1, 12));
        jLabelTitolo.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelTitolo.setOpaque(true);
        jLabelTitolo.setPreferredSize(new Dimension(129, 20));
        jLabelTitolo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                setSelezionato(!Selezionato);
            }
        });
        add(jLabelTitolo, BorderLayout.NORTH);
        jPanelRighe.setLayout(new BoxLayout(jPanelRighe, BoxLayout.Y_AXIS));
        jPanelRighe.setBackground(Color.white);
        add(new JScrollPane(jPanelRighe), BorderLayout.CENTER);
        // Colours the title for the unselected state without going through setSelezionato, which
        // needs finestraMadre, and that is still unset here.
        AggiornaColore();
    }

    public FormSmartGUI getFinestraMadre() {
        return finestraMadre;
    }

    public void setFinestraMadre(FormSmartGUI finestraMadre) {
        this.finestraMadre = finestraMadre;
    }

    public Modello_Condizioni getMod_condizione_appartenenza() {
        return mod_condizione_appartenenza;
    }

    public boolean isSelezionato() {
        return Selezionato;
    }

    /**
     * Selecting this panel deselects the window's ALLORA panel; the editor follows.
     */
    public void setSelezionato(boolean Selezionato) {
        this.Selezionato = Selezionato;
        AggiornaColore();
        // Only selecting clears the ALLORA panel; deselecting leaves it as it is, so this path
        // never leaves both panels selected.
        if (Selezionato && finestraMadre.getPannelloGUI_Allora_ATTUALE() != null) {
            finestraMadre.getPannelloGUI_Allora_ATTUALE().setSelezionato(false);
        }
        finestraMadre.AggiornaTipoEditor();
    }

    private void AggiornaColore() {
        // A warm orange with black text when selected, and a light violet with white text
        // otherwise.
        jLabelTitolo.setBackground(Selezionato ? new Color(251, 154, 116) : new Color(153, 153, 255));
        jLabelTitolo.setForeground(Selezionato ? Color.black : Color.white);
    }

    /**
     * Shows the SE rows of the given condition.
     */
    public void Disegna(Modello_Condizioni mod_condizione_appartenenza) {
        this.mod_condizione_appartenenza = mod_condizione_appartenenza;
        // Old rows are removed first, so calling Disegna with another condition replaces the list
        // instead of adding to it.
        jPanelRighe.removeAll();
        for (int i = 0; i < mod_condizione_appartenenza.getNumSE(); i++) {
            jPanelRighe.add(new Record_SE(mod_condizione_appartenenza.getSE(i)));
        }
        // Changing the children of a shown container needs revalidate for the layout and repaint
        // for the screen.
        jPanelRighe.revalidate();
        jPanelRighe.repaint();
    }

    /**
     * Adds an SE on the given element to the condition shown.
     */
    public void Aggiungi_SE(long id_univoco_Elemento) {
        Modello_Righe_SE se = new Modello_Righe_SE();
        se.setId_Elemento_SE(id_univoco_Elemento);
        // The new row keeps kind 0, the int default, and reaches the database only when
        // Modello_Condizioni.Salva runs.
        mod_condizione_appartenenza.add_SE(se);
        jPanelRighe.add(new Record_SE(se));
        jPanelRighe.revalidate();
        jPanelRighe.repaint();
    }
}
