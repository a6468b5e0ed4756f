package bribelia;

import libreriacpsoft.ListaDati.CampiDaVisualizzare;
import libreriacpsoft.ListaDati.EventiMouse;
import libreriacpsoft.ListaDati.Parametri_Lettore_Dati;
import libreriacpsoft.ListaDati.jListaDati;

import myshelterbridge.msBridge;

/**
 * Search dialog listing the elements. Clicking a row records its id and asks the parent window to
 * show that element.
 */
public class CercaElementiSmart extends javax.swing.JDialog {
    private javax.swing.JDialog me;

    /**
     * -1 until a row is clicked.
     */
    protected long id_record_selezionato=-1;
    protected String TestoElementoSelezionato;
    /**
     * @return the TestoElementoSelezionato
     */
    public String getTestoElementoSelezionato() {
        return TestoElementoSelezionato;
    }

    /**
     * @param TestoElementoSelezionato the TestoElementoSelezionato to set
     */
    public void setTestoElementoSelezionato(String TestoElementoSelezionato) {
        this.TestoElementoSelezionato = TestoElementoSelezionato;
    }

    /**
     * @return the SoloCerca
     */
    public boolean isSoloCerca() {
        return SoloCerca;
    }

    /**
     * @param SoloCerca the SoloCerca to set
     */
    public void setSoloCerca(boolean SoloCerca) {
        this.SoloCerca = SoloCerca;
    }

    /**
     * @return the id_record_selezionato
     */
    public long getId_record_selezionato() {
        return id_record_selezionato;
    }


    /**
     * Stored and exposed through its accessors, but nothing in this class reads it.
     */
    protected boolean SoloCerca;
    protected Principale25 FinestraMadre;

    /**
     * @param FinestraMadre the FinestraMadre to set
     */
    public void setFinestraMadre(Principale25 FinestraMadre) {
        this.FinestraMadre = FinestraMadre;
    }

    /**
     * FinestraMadre is not set here. Set through setFinestraMadre, it shows the element clicked
     * in the list; without it a click only records the element.
     */
    public CercaElementiSmart() {
        initComponents();
        this.setIconImage(msBridge.IconaLetoCrono.getImage());


         me=this;
         // The filter is set to an empty string before CaricaLista so that isEmpty() there does
         // not see a null field.
         setFiltroElementi("");
        this.CaricaLista();
        setSize(755,400);
        libreriacpsoft.FunzioniVarie.CentraFinestra(this);
        // The listener is attached after the list has been initialised by CaricaLista.
        jListaDati1.AggiungiEvento(new EventiMouse() {
        @Override        
        public void QuandoSiCliccaSullaLista() {
            id_record_selezionato=jListaDati1.getId_Record_Selezionato();
            if (FinestraMadre != null) {
                FinestraMadre.MostraElemento(id_record_selezionato);
            }
        }


        });
    }
    
    
    /**
     * Sets up the list with four columns over the qelementicercaPOS view, keyed by
     * id_Lista_Elementi_Gruppo and ordered by Etichetta. Only Etichetta is searched.
     */
    private void CaricaLista() {
        Parametri_Lettore_Dati Par=new Parametri_Lettore_Dati();
        CampiDaVisualizzare[] campi=new CampiDaVisualizzare[4];
        campi[0]=new CampiDaVisualizzare();
        campi[0].setNomeCampo("Etichetta");
        campi[0].setNomeTitoloColonna("Elemento.");
        campi[0].setTipo_Campo(1);
        campi[0].setDimensioneColonna(25);
        campi[0].setSelezionaNellaRicerca(true);
         campi[1]=new CampiDaVisualizzare();
        campi[1].setNomeCampo("TipoElemento");
        campi[1].setNomeTitoloColonna("Tipo.");
        campi[1].setTipo_Campo(1);
        campi[1].setDimensioneColonna(13);
        campi[1].setSelezionaNellaRicerca(false);

        campi[2]=new CampiDaVisualizzare();
        campi[2].setNomeCampo("web");
        campi[2].setNomeTitoloColonna("WEB");
        campi[2].setTipo_Campo(8);
        campi[2].setDimensioneColonna(5);
        campi[2].setSelezionaNellaRicerca(false);

        campi[3]=new CampiDaVisualizzare();
        campi[3].setNomeCampo("Percorso");
        campi[3].setNomeTitoloColonna("Percorso.");
        campi[3].setTipo_Campo(1);
        campi[3].setDimensioneColonna(25);
        campi[3].setSelezionaNellaRicerca(false);

       



        Par.setCampi(campi);
        Par.setNomeTabella("qelementicercaPOS");
       Par.setNomeCampoID("id_Lista_Elementi_Gruppo");
        Par.setNomeTabellaPerAggiuntaRecord("Lista_Elementi_Gruppo");
        jListaDati1.TipoServerUtilizzato=2;
        jListaDati1.setIstruzioneOrder("Order by Etichetta");
        // An empty filter leaves the list's WHERE condition unset. Any other value is passed on as
        // raw SQL.
        if (!FiltroElementi.isEmpty()) {
            jListaDati1.setCondizione_Where(FiltroElementi);
        }
        jListaDati1.InizializzaListaDati(msBridge.cnn_Generale1, Par);
        jListaDati1.setTipoVisualizzazione(0);


    }


    protected String FiltroElementi;

    /**
     * @return the FiltroElementi
     */
    public String getFiltroElementi() {
        return FiltroElementi;
    }

    /**
     * @param FiltroElementi the FiltroElementi to set
     */
    public void setFiltroElementi(String FiltroElementi) {
        this.FiltroElementi = FiltroElementi;
    }

    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jListaDati1 = new jListaDati();
        jCheckBox1 = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(null);
        jPanel1.setLayout(new java.awt.BorderLayout());

        jListaDati1.setTestataChiara(true);
        jListaDati1.setTitoloLista("  Elementi Letocrono");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 495, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jListaDati1, javax.swing.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 469, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addComponent(jListaDati1, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)))
        );
        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        jCheckBox1.setText("Elementi esposti sul web");
        jCheckBox1.setMargin(new java.awt.Insets(1, 15, 5, 5));
        jCheckBox1.setPreferredSize(new java.awt.Dimension(188, 40));
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        jPanel1.add(jCheckBox1, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
        if (this.jCheckBox1.isSelected()) {
            // Replaces any filter set through FiltroElementi, so turning this option on and then
            // off leaves the list unfiltered.
            jListaDati1.setCondizione_Where("web=1");
        } else {
               jListaDati1.setCondizione_Where("");
        }
        jListaDati1.AggiornaLista();
    }//GEN-LAST:event_jCheckBox1ActionPerformed
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Entry point that opens the dialog on its own. With no parent window set,
                // clicking a row only records the element.
                new CercaElementiSmart().setVisible(true);
            }
        });
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox jCheckBox1;
    private jListaDati jListaDati1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
    
}
