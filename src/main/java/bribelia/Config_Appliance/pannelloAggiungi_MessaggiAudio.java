/*
 * Shows a transparent panel holding one image button. A click opens a modal 640x480 dialog with an
 * AudioMessageForm, and once that dialog closes, the panel passes its container's group element to
 * el_Gruppo_Aperto on the container's event object. The container comes from
 * setContenitoreElementi, which must be called before the first click.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.AudioMessageForm;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_MessaggiAudio extends JPanel implements interfacciaPannelloAggiungi {
   private Principale25 FinestraPrincipale;
    /**
     * Must be non-null by the time the button is clicked, because AggiungiElemento dereferences it
     * after the dialog closes.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    public pannelloAggiungi_MessaggiAudio() {
        initComponents();

        // Runs after initComponents because that is where cpBottone1 is created; both images are
        // looked up relative to Main's package on the classpath.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());

    }

    private void AggiungiElemento() {
        AudioMessageForm pan = new AudioMessageForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Modality is set before the dialog is shown so that setVisible blocks.
        fn.setModal(true);
        // Blocks here until the user closes the dialog, so the lines below run only afterwards.
        fn.setVisible(true);
        fn.dispose();
        // Reached once per click, after the form's dialog is gone, whatever the user did in it.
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

        // Each gap has minimum 0, preferred 77 (width) or 59 (height) and maximum Short.MAX_VALUE,
        // so the button prefers 77x59 but can stretch.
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

        // CENTER makes the button fill the whole panel.
        add(cpBottone1, BorderLayout.CENTER);
    }

    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {
        AggiungiElemento();
    }


    private cpBottone cpBottone1;
}
