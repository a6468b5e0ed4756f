/*
 * A Swing dialog that edits one row of the "gruppo" table through a label text field, a
 * progressive-number text field and a checkbox, each bound by column name to a GruppoCampiData on
 * msBridge.cnn_GeneraleTemp. The constructor builds the widgets, sets the icon and then binds the
 * fields. Callers then pass a row id to CaricaRecod to fill them. The save/exit bar at the bottom
 * ends the edit: result 0 stores the current record and closes the dialog, and result 1 closes it
 * without storing.
 */
package bribelia;

import javax.swing.JDialog;

import libreriacpsoft.CampiData.CampoJbox;
import libreriacpsoft.CampiData.CampoTesto;
import libreriacpsoft.CampiData.GruppoCampiData;
import libreriacpsoft.Dialog.EventiGruppoSalvaEsci;
import libreriacpsoft.Dialog.GruppoSalvaEsci;
import libreriacpsoft.ElementiGrafici.TestataFinestreLight;
import libreriacpsoft.ElementiGrafici.cpPictureBox;

import myshelterbridge.msBridge;

public class Dettagli_Imposta_Gruppi extends javax.swing.JDialog {
    private GruppoCampiData gruppoCampiData;
    private JDialog finestra;



    /**
     * Order matters here: initComponents creates the field objects that inizializzaCampi then
     * names and binds, so swapping the two calls would make the binding dereference null fields.
     */
    public Dettagli_Imposta_Gruppi()  {
        initComponents();
        this.setIconImage(msBridge.IconaLetoCrono.getImage());
        inizializzaCampi();
    }
    
    
   /**
    * Delegates to the data group, which fills the three bound fields from the row with that
    * Id_gruppo; it relies on gruppoCampiData having been built in the constructor.
    */
   public void CaricaRecod(long id_Record){
       gruppoCampiData.CaricaRecord(id_Record);
   }


  private void inizializzaCampi(){
    // These column names are the keys the data group uses to read and write each widget, so they
    // must match the columns of the "gruppo" table.
    campoTestoEtichetta.setNomeCampo("Etichetta_Gruppo");
    campoTestoProgressivo.setNomeCampo("id_posizione_Gruppo");
    campoJboxProgettazione.setNomeCampo("progettazione");

    // The table name and id column passed here are set again, with the same values, just below.
    gruppoCampiData=new GruppoCampiData(3,"gruppo","Id_gruppo",msBridge.cnn_GeneraleTemp);  
    gruppoCampiData.AggiungiDataField(campoTestoEtichetta);
    gruppoCampiData.AggiungiDataField(campoTestoProgressivo);
    gruppoCampiData.AggiungiDataField(campoJboxProgettazione);
    gruppoCampiData.setNomeCampoID("Id_gruppo");
    gruppoCampiData.setNomeTabella("gruppo");
    // Kept in a field because inside the anonymous listener below, "this" is the listener, not the
    // dialog.
    finestra=this;
    
    
      gruppoSalvaEsci1.AggiungiEventoGruppoSE(new EventiGruppoSalvaEsci(){
        @Override public void QuandoSiSalva(int risultato){
            // 0 = salva ed esci, 1 = esci senza salvare
            switch (risultato){
                // The record is stored first, while the fields still hold the edited values, and
                // only then is the dialog disposed.
                case 0:
                    gruppoCampiData.MemorizzaRecordCorrente();
                    finestra.dispose();
                    break;
                    
            // Only results 0 and 1 are handled, so any other value leaves the dialog open.
            case 1:
                finestra.dispose();
                break;
            
            }

        };
     });
   
  
  }

    
private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        testataFinestreLight1 = new TestataFinestreLight();
        jLabel1 = new javax.swing.JLabel();
        gruppoSalvaEsci1 = new GruppoSalvaEsci();
        cpPictureBox1 = new cpPictureBox();
        campoTestoEtichetta = new CampoTesto();
        campoTestoProgressivo = new CampoTesto();
        campoJboxProgettazione = new CampoJbox();

        // The window's close button is ignored, so the dialog closes only through the save/exit
        // bar's handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        jPanel1.setLayout(new java.awt.BorderLayout());

        testataFinestreLight1.setMinimumSize(new java.awt.Dimension(10, 110));
        testataFinestreLight1.setPreferredSize(new java.awt.Dimension(10, 40));
        testataFinestreLight1.setLayout(new java.awt.BorderLayout());

        jLabel1.setFont(new java.awt.Font("Arial", 0, 18)); // NOI18N
        jLabel1.setText("  Dettagli Gruppo");
        testataFinestreLight1.add(jLabel1, java.awt.BorderLayout.CENTER);

        jPanel1.add(testataFinestreLight1, java.awt.BorderLayout.NORTH);
        jPanel1.add(gruppoSalvaEsci1, java.awt.BorderLayout.SOUTH);

        cpPictureBox1.setAutoSize(true);
        // The background image is looked up relative to Main's package. Class.getResource returns
        // null if the file is not on the classpath.
        cpPictureBox1.setImmagineDaVisualizzare(Main.class.getResource("RisorseGrafiche/FondoChiaro.png"));
        cpPictureBox1.setNonSelezionabile(true);
        cpPictureBox1.setRidimensiona(true);

        campoTestoEtichetta.setTitoloCampo("Etichetta Gruppo");

        campoTestoProgressivo.setTitoloCampo("Progressivo");

        campoJboxProgettazione.setForeground(new java.awt.Color(0, 0, 204));
        campoJboxProgettazione.setText("Gruppo Progettazione");
        // The handler it calls is empty, so ticking the box only changes its state until the
        // record is stored.
        campoJboxProgettazione.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                campoJboxProgettazioneActionPerformed(evt);
            }
        });

        // The progressive field is fixed at 82 px, with the checkbox pushed right by a stretchable
        // gap of at least 288. The label field fills the full width, with side margins of 25 and
        // 23.
        javax.swing.GroupLayout cpPictureBox1Layout = new javax.swing.GroupLayout(cpPictureBox1);
        cpPictureBox1.setLayout(cpPictureBox1Layout);
        cpPictureBox1Layout.setHorizontalGroup(
            cpPictureBox1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cpPictureBox1Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(cpPictureBox1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(cpPictureBox1Layout.createSequentialGroup()
                        .addComponent(campoTestoProgressivo, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 288, Short.MAX_VALUE)
                        .addComponent(campoJboxProgettazione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(campoTestoEtichetta, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 538, Short.MAX_VALUE))
                .addGap(23, 23, 23))
        );
        cpPictureBox1Layout.setVerticalGroup(
            cpPictureBox1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(cpPictureBox1Layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addComponent(campoTestoEtichetta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(cpPictureBox1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(campoTestoProgressivo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoJboxProgettazione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(59, Short.MAX_VALUE))
        );

        jPanel1.add(cpPictureBox1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }                        

    /**
     * Intentionally empty; the checkbox value is read through its data binding, not here.
     */
    private void campoJboxProgettazioneActionPerformed(java.awt.event.ActionEvent evt) {                                                       

    }                                                      

   
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private cpPictureBox cpPictureBox1;
    private CampoTesto campoTestoEtichetta;
    private CampoTesto campoTestoProgressivo;
    private CampoJbox campoJboxProgettazione;
    private GruppoSalvaEsci gruppoSalvaEsci1;
    private TestataFinestreLight testataFinestreLight1;
    // End of variables declaration   
  


    public static void main(String args[]) {

        // The dialog is built on the event dispatch thread, as Swing requires. It opens without
        // any record loaded, since CaricaRecod is not called.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Dettagli_Imposta_Gruppi().setVisible(true);
            }
        });
    }

   

}
