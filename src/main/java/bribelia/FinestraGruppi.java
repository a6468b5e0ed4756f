/*
 * An undecorated dialog that lists the rows of the gruppo table in a selector, ordered by
 * id_Posizione_Gruppo. Each entry shows Etichetta_Gruppo and carries id_gruppo as its tag. OK
 * stores the selector's index and hides the dialog, while Annulla stores -1 and hides it. The
 * caller reads the chosen index, label and tag after the dialog is hidden.
 */
package bribelia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;
import libreriacpsoft.oggettiselettori.jPanelSelettoreMultiplo;

import myshelterbridge.msBridge;

public class FinestraGruppi extends JDialog{
    /**
     * Set only by the two buttons: the selector index on OK, -1 on Annulla, and 0 before either is
     * pressed.
     */
    public long IndiceSelezionato;
    public long tagSelezionato;
    public String TestoSelezionato;
    private cpBottoneStandart cpBottoneAnnulla;
    private cpBottoneStandart cpBottoneOK;
    private JPanel jPanel1;
    private jPanelSelettoreMultiplo jPanelSelettoreMultiplo1;

    /**
     * Reads the selector on every call, so the field only caches the last value returned.
     */
    public String getTestoSelezionato() {
        TestoSelezionato=jPanelSelettoreMultiplo1.getTestoSelezionato();
        return TestoSelezionato;
    }

    /**
     * Like the label getter, this reads the selector live rather than the value captured on OK.
     */
    public long getTagSelezionato() {
        tagSelezionato=jPanelSelettoreMultiplo1.getTagSelezionato();
        return tagSelezionato;
    }
    
    

    
    public long getIndiceSelezionato() {
        return IndiceSelezionato;
    }

    public void setIndiceSelezionato(long IndiceSelezionato) {
        this.IndiceSelezionato = IndiceSelezionato;
    }
    
    /** Creates new form FinestraGruppi */
    public FinestraGruppi() {
        initComponents();
         caricaGruppi();
    }
    
    /**
     * Counts the rows first so the label and tag arrays can be sized. With zero rows, no query
     * runs and the selector stays empty.
     */
    private void caricaGruppi(){
        try {
            //ottieni il numero di record
           long numRecord= libreriacpsoft.FunzioniVarie.RestNumeroRecordSQL(msBridge.cnn_GeneraleTemp, "gruppo");
           //crea l'oggetto statement e ResultSet
           if(numRecord != 0){
                Statement lettore= msBridge.cnn_GeneraleTemp.createStatement();
                ResultSet rs= lettore.executeQuery("select * from gruppo order by id_Posizione_Gruppo");
                String[] elementi= new String[(int) numRecord];
                long[] tag= new long[(int) numRecord];
                int i=0;
                 while(rs.next()){
                     elementi[i]= rs.getString("Etichetta_Gruppo");
                     tag[i]= rs.getLong("id_gruppo");
                     i++;
                 }
                 //imposta i valori nel selettore
                 jPanelSelettoreMultiplo1.AggiungiElementi(elementi, tag);
                 rs.close();
                 lettore.close();
           }
        } catch (SQLException ex) {
            // On a database error the failure is logged, and the selector keeps whatever it held
            // before.
            Logger.getLogger(FinestraGruppi.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    
    private void initComponents() {

        jPanelSelettoreMultiplo1 = new jPanelSelettoreMultiplo();
        jPanel1 = new JPanel();
        cpBottoneAnnulla = new cpBottoneStandart();
        cpBottoneOK = new cpBottoneStandart();

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // With no title bar and closing disabled, only OK and Annulla dismiss the dialog.
        setUndecorated(true);

        jPanelSelettoreMultiplo1.setTitoloSelettore("Seleziona Gruppo");
        getContentPane().add(jPanelSelettoreMultiplo1, BorderLayout.CENTER);

        jPanel1.setPreferredSize(new Dimension(100, 22));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        cpBottoneAnnulla.setEffetto(0);
        cpBottoneAnnulla.setTitolo("Annulla");
        cpBottoneAnnulla.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cpBottoneAnnullaActionPerformed(evt);
            }
        });
        jPanel1.add(cpBottoneAnnulla);

        cpBottoneOK.setEffetto(0);
        cpBottoneOK.setTitolo("OK");
        cpBottoneOK.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cpBottoneOKActionPerformed(evt);
            }
        });
        jPanel1.add(cpBottoneOK);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
    }

    private void cpBottoneOKActionPerformed(ActionEvent evt) {
     //imposta indice selezionato
        IndiceSelezionato= jPanelSelettoreMultiplo1.getIndiceSelezionato();
        // The dialog is hidden, not disposed, so the getters still read the selector afterwards.
        setVisible(false);
    }

    private void cpBottoneAnnullaActionPerformed(ActionEvent evt) {
        IndiceSelezionato= -1;
        setVisible(false);
    }

    public static void main(String args[]) {
        /*
         * Create and display the form
         */
        EventQueue.invokeLater(new Runnable() {

            @Override
			public void run() {
                // Shows the dialog on its own on the event dispatch thread. The constructor
                // already runs the gruppo query on msBridge.cnn_GeneraleTemp.
                new FinestraGruppi().setVisible(true);
            }
        });
    }
   
}
