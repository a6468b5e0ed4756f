/*
 * Shows a transparent panel containing a single image button. Each click builds a
 * TelephonyUserForm, shows it in a modal 640x480 dialog, and after the user closes it passes the
 * container's group element to el_Gruppo_Aperto on the container's event object. The container
 * reference is supplied through setContenitoreElementi and must be set before the button is
 * pressed.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.TelephonyUserForm;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottone;
import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_Utenti extends JPanel implements interfacciaPannelloAggiungi {
    
    private Principale25 FinestraPrincipale;
    /**
     * Used by AggiungiElemento only after the dialog closes; if it is still null at that point,
     * the click ends in an exception.
     */
    private ContenitoreElementiGrafici contenitoreElementi;
    
    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }
    
    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }
    
    public pannelloAggiungi_Utenti() {
        initComponents();
        
        // Comes after initComponents because cpBottone1 does not exist before it; the two button
        // images are found relative to Main's package on the classpath.
        cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());
        
    }
    
    private void AggiungiElemento() {
        TelephonyUserForm pan = new TelephonyUserForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);
        FunzioniVarie.CentraFinestra(fn);
        // Making the dialog modal before showing it is what makes setVisible wait.
        fn.setModal(true);
        // Control stays here while the dialog is open; the following lines run once the user
        // closes it.
        fn.setVisible(true);
        fn.dispose();
        // Happens once per click after the dialog is gone, independent of what the user entered or
        // whether anything was saved.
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
        
        // Both gaps run from 0 to Short.MAX_VALUE, with preferred values of 77 for width and 59
        // for height, so the button asks for 77x59 but can grow.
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
        
        // CENTER makes the button occupy the panel's full area.
        add(cpBottone1, BorderLayout.CENTER);
    }
    
    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {
        AggiungiElemento();
    }
    
    
    private cpBottone cpBottone1;
}
