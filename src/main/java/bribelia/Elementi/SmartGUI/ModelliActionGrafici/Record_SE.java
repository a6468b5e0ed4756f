/*
 * Panel for one SE row of a condition, holding its Modello_Righe_SE. The constructor looks the
 * row's element up in the global container and shows its label, a path tooltip and reduced images
 * chosen by element kind. A missing element shows a deleted marker and images for kind -1.
 * setTipoCondizione writes the condition kind to the model and updates the image state and kind
 * label together, keeping view and model in step.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_SE;
import bribelia.FunzioniVarie;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Graphic row of a condition (SE): the small graphic of its element, which steps the kind on each
 * click, the element's label and the kind.
 */
public class Record_SE extends javax.swing.JPanel {

    /**
     * The row model shown and edited by this panel; it is protected, so subclasses can reach it.
     */
    protected Modello_Righe_SE Mod_Righe_SE;
    private final Piccolo_ele_Grafico_Leto piccolo_ele_Grafico_Leto1 = new Piccolo_ele_Grafico_Leto();
    private final JLabel jLabelEtichettaElemento = new JLabel();
    private final JLabel jLabelTipo = new JLabel();

    /**
     * A row for the given SE; an element no longer in the project shows as deleted.
     */
    public Record_SE(Modello_Righe_SE Mod_Righe_SE) {
        this.Mod_Righe_SE = Mod_Righe_SE;
        setLayout(new BorderLayout());
        setBackground(Color.white);
        setBorder(BorderFactory.createLineBorder(Color.black));
        // Height is capped at 60 while width may stretch without limit.
        setMaximumSize(new Dimension(Short.MAX_VALUE, 60));
        setPreferredSize(new Dimension(300, 60));
        piccolo_ele_Grafico_Leto1.setPreferredSize(new Dimension(70, 55));
        // The small graphic gets a reference back to this row.
        piccolo_ele_Grafico_Leto1.setRec_se(this);
        add(piccolo_ele_Grafico_Leto1, BorderLayout.WEST);
        // Font style 0 is plain; the kind label below uses style 1, bold.
        jLabelEtichettaElemento.setFont(new Font("Arial", 0, 11));
        add(jLabelEtichettaElemento, BorderLayout.CENTER);
        jLabelTipo.setFont(new Font("Arial", 1, 11));
        add(jLabelTipo, BorderLayout.EAST);

        Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(Mod_Righe_SE.getId_Elemento_SE(), "");
        // A missing element passes kind -1 to the image lookup below.
        int tipo = el == null ? -1 : el.getTipoElemento();
        jLabelEtichettaElemento.setText(el == null ? "*** ELIMINATO ***" : el.getEtichettaElemento());
        jLabelEtichettaElemento.setToolTipText(el == null ? "Elemento Eliminato!!!!" : el.getPercorsoInChiaroElemento());
        // The flags false and true pick the two reduced images for the kind, set as the graphic's
        // A and B images.
        piccolo_ele_Grafico_Leto1.setImmagineA(FunzioniVarie.RestImmagineRidottaDalTipo(tipo, false));
        piccolo_ele_Grafico_Leto1.setImmagineB(FunzioniVarie.RestImmagineRidottaDalTipo(tipo, true));
        // The setter sets the image state and label from the start, and writes the same kind back
        // into the model.
        setTipoCondizione(Mod_Righe_SE.getTipo_di_Se());
    }

    public Modello_Righe_SE getMod_Righe_SE() {
        return Mod_Righe_SE;
    }

    /**
     * Kind 1 shows the active image of the element.
     */
    public void setTipoCondizione(int TipoCondizione) {
        Mod_Righe_SE.setTipo_di_Se(TipoCondizione);
        // Any kind other than 1 shows the inactive state: setTipoCondizione(2) gives the label
        // Tipo 2 and the inactive image.
        piccolo_ele_Grafico_Leto1.setAttivo(TipoCondizione == 1);
        jLabelTipo.setText(" Tipo " + TipoCondizione + " ");
    }
}
