/*
 * Shows a transparent panel with a single image button that opens an InternalDialplanForm in a
 * modal 640x480 dialog. When the user closes that dialog, the panel passes its container's group
 * element to el_Gruppo_Aperto on the container's event object. setContenitoreElementi has to
 * supply that container before the button is first pressed.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.InternalDialplanForm;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_PianoNumerazioneInterno extends JPanel implements interfacciaPannelloAggiungi {
   private Principale25 FinestraPrincipale;
    /**
     * Read only in AggiungiElemento, after the dialog returns; a null here makes that step throw.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    public pannelloAggiungi_PianoNumerazioneInterno() {
        initComponents();

        // Depends on initComponents having built cpBottone1 first; the image paths resolve against
        // Main's package on the classpath.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());

    }

    private void AggiungiElemento() {
        InternalDialplanForm pan = new InternalDialplanForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Must be set before setVisible, otherwise showing the dialog would not block.
        fn.setModal(true);
        // Does not return until the dialog is closed, so dispose and the call below always follow
        // the user's work in the form.
        fn.setVisible(true);
        fn.dispose();
        // Runs on every click once the dialog is gone, regardless of what was done in the form.
        contenitoreElementi.getEventielementi().el_Gruppo_Aperto(contenitoreElementi.getSuoElementoGraficoTipoGruppo());
              }

    private void AggiungiElementoNelDB(int tipo, ContenitoreElementiGrafici con_el) {
    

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
                cpBottone1ActionPerformed(evt);
            }
        });

        // The gaps give the button a preferred size of 77 by 59 with a minimum of 0 and a maximum
        // of Short.MAX_VALUE in each direction.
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

        // In CENTER the button takes all the panel's space.
        add(cpBottone1, BorderLayout.CENTER);
    }

    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {
        AggiungiElemento();
    }


    private cpBottone cpBottone1;
}
