/*
 * Shows a transparent panel with one image button that opens a TelephonyLineForm in a modal
 * 640x480 dialog. After the dialog is closed, the panel passes its container's group element to
 * el_Gruppo_Aperto on the container's event object. That container arrives through
 * setContenitoreElementi, which must run before the first click.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.TelephonyLineForm;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_linea_telefonica extends JPanel implements interfacciaPannelloAggiungi {
   private Principale25 FinestraPrincipale;
    /**
     * Needs to be non-null before a click, because AggiungiElemento reads it once the dialog has
     * closed.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    public pannelloAggiungi_linea_telefonica() {
        initComponents();

        // Has to follow initComponents, which is where cpBottone1 is created; both images load
        // from Main's package on the classpath.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());

    }

    private void AggiungiElemento() {
        TelephonyLineForm pan = new TelephonyLineForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Set before showing the dialog so that setVisible blocks until it is closed.
        fn.setModal(true);
        // Blocks until the user closes the dialog; dispose and the call below run only after that.
        fn.setVisible(true);
        fn.dispose();
        // Runs once for every click, after the dialog closes, whatever happened inside the form.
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

        // The gaps give a preferred size of 77x59, a minimum of 0 and a maximum of Short.MAX_VALUE
        // on each axis, so the button can stretch.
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

        // CENTER makes the button fill the panel.
        add(cpBottone1, BorderLayout.CENTER);
    }

    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {
        AggiungiElemento();
    }


    private cpBottone cpBottone1;
}
