/*
 * Add panel shared by the telephony groups, filled by a single image button. A click shows the
 * subclass's form in a modal dialog of 640 by 480. Once the dialog closes, the owning container's
 * event handler is told that its group element was opened; for the telephony handlers this
 * rebuilds the group from the DAO. The container must be set through setContenitoreElementi before
 * the first click.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;

/**
 * Add panel of a telephony group, as pannelloAggiungi_linea_telefonica: its button opens the
 * form of a new record in a blocking dialog, then reports the owning group as open so that it
 * is reloaded.
 */
public abstract class pannelloAggiungi_Telefonia extends JPanel implements interfacciaPannelloAggiungi {

    /**
     * Container this panel adds to; it is null until set, and AggiungiElemento dereferences it.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    public pannelloAggiungi_Telefonia() {
        initComponents();
        // The button's two images are loaded from resources relative to Main.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());
    }

    /**
     * The form of a new record of this group.
     */
    protected abstract JPanel getNuovoForm();

    private void AggiungiElemento() {
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(getNuovoForm());
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Modal is set before visible, so setVisible blocks and the group is reloaded only after
        // the form's dialog has closed.
        fn.setModal(true);
        fn.setVisible(true);
        fn.dispose();
        // The refresh goes through the container's own event handler, so whatever handler the
        // container holds decides how the group is rebuilt.
        contenitoreElementi.getEventielementi().el_Gruppo_Aperto(contenitoreElementi.getSuoElementoGraficoTipoGruppo());
    }

    private void initComponents() {
        cpBottone1 = new cpBottone();

        setOpaque(false);
        setLayout(new BorderLayout());

        cpBottone1.setText("cpBottone1");
        cpBottone1.setDoubleBuffered(true);
        cpBottone1.setEffetto(4);
        cpBottone1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AggiungiElemento();
            }
        });

        // Gaps with minimum 0, preferred 77 by 59 and unbounded maximum give the empty button a
        // preferred size of 77 by 59 and let it stretch.
        GroupLayout cpBottone1Layout = new GroupLayout(cpBottone1);
        cpBottone1.setLayout(cpBottone1Layout);
        cpBottone1Layout.setHorizontalGroup(
            cpBottone1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 77, Short.MAX_VALUE)
        );
        cpBottone1Layout.setVerticalGroup(
            cpBottone1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 59, Short.MAX_VALUE)
        );

        add(cpBottone1, BorderLayout.CENTER);
    }

    private cpBottone cpBottone1;
}
