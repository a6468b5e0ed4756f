/*
 * Shows a transparent panel with one image button. Pressing it shows a RoutingSetForm inside a
 * modal 640x480 dialog and waits; after the dialog closes, the panel passes the group element of
 * its container to el_Gruppo_Aperto on that container's event object. The container is injected
 * through setContenitoreElementi and must be in place before any click.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.RoutingSetForm;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_Regole_Uscita extends JPanel implements interfacciaPannelloAggiungi {
   private Principale25 FinestraPrincipale;
    /**
     * Dereferenced in AggiungiElemento after the modal dialog returns, so it has to be set before
     * the button is used.
     */
    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }

    public pannelloAggiungi_Regole_Uscita() {
        initComponents();

        // Placed after initComponents, which creates cpBottone1; the images are resolved relative
        // to Main's package on the classpath.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());

    }

    private void AggiungiElemento() {
        RoutingSetForm pan = new RoutingSetForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Set before the dialog becomes visible so that showing it blocks.
        fn.setModal(true);
        // Waits here until the user closes the dialog; only then do dispose and the call below
        // run.
        fn.setVisible(true);
        fn.dispose();
        // Executed on each click after the dialog has closed, whatever the form's outcome.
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

        // Preferred size comes from the gaps: 77 wide and 59 high, shrinkable to 0 and stretchable
        // up to Short.MAX_VALUE.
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

        // CENTER lets the button cover the entire panel.
        add(cpBottone1, BorderLayout.CENTER);
    }

    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {
        AggiungiElemento();
    }


    private cpBottone cpBottone1;
}
