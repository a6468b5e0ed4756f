/*
 * A dialog for editing one row of the card table. Eight bound fields are loaded by record id,
 * edited, and written back through the Save/Exit group. The card-class field decides whether a
 * card controller object is built for the row. The "Seleziona" button offers "card.lchw_old" plus
 * every registered controller class, then creates the chosen controller and fills the relay and
 * input counts from it. The advanced button shows that controller's own configuration panel in a
 * nested modal dialog. On save, the record is stored first and the controller's preferences after
 * it.
 */
package bribelia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;

import libreriacpsoft.FunzioniVarie;
import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;
import libreriacpsoft.CampiData.CampoJbox;
import libreriacpsoft.CampiData.CampoTesto;
import libreriacpsoft.CampiData.GruppoCampiData;
import libreriacpsoft.Dialog.EventiGruppoSalvaEsci;
import libreriacpsoft.Dialog.GruppoSalvaEsci;
import libreriacpsoft.ElementiGrafici.TestataFinestreLight;
import libreriacpsoft.ElementiGrafici.cpPictureBox;
import libreriacpsoft.oggettiselettori.jFrameSelettoreMultiplo;

import bribelia.core.classloader.ClassSingleController;

import myshelterbridge.msBridge;

public class Dettagli_Imposta_Rele extends JDialog{
    /**
     * Binds the eight fields to the table row. It is created in inizializzaCampi and used by
     * CaricaRecod and the save listener, so it is null until the constructor has run that method.
     */
    private GruppoCampiData gruppoCampiData;
    //finestra corrente
    private JDialog finestra;
    //cardController di tipo LCController
    protected LCControllerInterface cardController= null;
    //id della scheda caricata
    protected int id_scheda = 0;
    private CampoJbox campoJboxRFID;
    /**
     * Holds the controller class path, or "card.lchw_old" for the generic card. Its text decides
     * whether cardController is built on load.
     */
    private CampoTesto campoTestoClasseCard;
    private CampoTesto campoTestoEtichetta;
    private CampoTesto campoTestoFrequenza;
    private CampoTesto campoTestoIndizizzo;
    private CampoTesto campoTestoNumeroIngressi;
    private CampoTesto campoTestoNumeroRele;
    private CampoTesto campoTestoProgressivo;
    private cpBottoneStandart cpBottoneAvanzat;
    private cpBottoneStandart cpBottoneSelezionaCardController;
    private cpPictureBox cpPictureBox1;
    private GruppoSalvaEsci gruppoSalvaEsci1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabelCardDescription;
    private JPanel jPanel1;
    private TestataFinestreLight testataFinestreLight1;

    
    /** Creates new form Dettagli_Imposta_Rele */
    public Dettagli_Imposta_Rele() {
        // Order matters here. inizializzaCampi calls setters on fields that only exist once
        // initComponents has created them.
        initComponents();
        setIconImage(msBridge.IconaLetoCrono.getImage());
        inizializzaCampi();
        // Locks the class field after the form has made it editable. From here on, only the
        // selection button in cpBottoneSelezionaCardControllerActionPerformed changes its text.
        campoTestoClasseCard.setEdit_mode(false);
        
    }
    
    /**
     * Carica il record della scheda e, se non e' la scheda generica old,
     * crea il controller corrispondente.
     * @param id_Record 
     */
    public void CaricaRecod(long id_Record){
        //memorizza l'id nella classe
        id_scheda = (int) id_Record;
        // Fills every bound field from the row, so the class text tested below is the stored
        // column value.
        gruppoCampiData.CaricaRecord(id_Record);
        //controlla se la scheda e' o no una scheda hardware ma del generico old
        if(!campoTestoClasseCard.getTesto().isEmpty() && !campoTestoClasseCard.getTesto().equalsIgnoreCase("card.lchw_old") ){
            // Reached only for a non-empty name other than "card.lchw_old" (compared ignoring
            // case). For those two cases, cardController keeps its earlier value, null on a new
            // dialog, and the label keeps "Standard Card".
            cardController= msBridge.contenitore_card_controller.getNewIstanceFromCardName(campoTestoClasseCard.getTesto());
            // The controller's properties object is built with id_scheda, so the record id must be
            // stored before this point.
            jLabelCardDescription.setText(cardController.getControllerDescription());
            //crea l'oggetto proprieta (se deve farlo)
            LCControllerProperties pro= new LCControllerProperties(id_scheda);
            //implementa quello che deve passare
            cardController.onCreateCardProperties(pro);
        }
    }

    /**
     * Maps each field to its column, builds the data group over them and wires the Save/Exit
     * listener. The first GruppoCampiData argument, 8, equals the number of fields added below.
     */
    private void inizializzaCampi(){
        //campoTexto _-Etichetta
        campoTestoEtichetta.setNomeCampo("Etichetta_Scheda");
        //campoTexto _- IndirizzoIP
        campoTestoIndizizzo.setNomeCampo("IndirizzoScheda");
        //campoTexto _- N. Ingressi
        campoTestoNumeroIngressi.setNomeCampo("Numero_Ingressi");
        //campoTexto _- N. Rele
        campoTestoNumeroRele.setNomeCampo("Numero_Rele");
        //campoTexto _- Progressivo
        campoTestoProgressivo.setNomeCampo("OrdineProgressivo");
        //campoJbox _- b1 booleano
        campoJboxRFID.setNomeCampo("b1");
        //campoTesto _- n1 Numerico
        campoTestoFrequenza.setNomeCampo("n1");
        //campoTesto _- s1  Stringa
        campoTestoClasseCard.setNomeCampo("s1");
        
        //azzera
        gruppoCampiData = new GruppoCampiData(8,"Schede", "Id_Schede", msBridge.cnn_GeneraleTemp);
        //aglgiungi il campos ai gruppo
        gruppoCampiData.AggiungiDataField(campoTestoEtichetta);
        gruppoCampiData.AggiungiDataField(campoTestoIndizizzo);
        gruppoCampiData.AggiungiDataField(campoTestoNumeroIngressi);
        gruppoCampiData.AggiungiDataField(campoTestoNumeroRele);
        gruppoCampiData.AggiungiDataField(campoTestoProgressivo);
        gruppoCampiData.AggiungiDataField(campoJboxRFID);
        gruppoCampiData.AggiungiDataField(campoTestoFrequenza);
        gruppoCampiData.AggiungiDataField(campoTestoClasseCard);
        //nome campo_id
        gruppoCampiData.setNomeCampoID("Id_schede");
        //nome della tabella
        gruppoCampiData.setNomeTabella("schede");
        
        //riferimento a questa finestra per il listener
        finestra = this;
        //gruppo Salva/ESci
         gruppoSalvaEsci1.AggiungiEventoGruppoSE(new EventiGruppoSalvaEsci() {

            // Callback from the Save/Exit group. Its event code picks the action, and any code
            // other than 0 or 1 does nothing, leaving the dialog open.
            @Override
            public void QuandoSiSalva(int evento) {
                switch (evento) {
                //esci
                case 1:
                    // Closes without storing, so edits made in the fields are dropped.
                    finestra.dispose();
                    break;
                //salva
                case 0:
                    
                    // The row is written before the controller saves its preferences, and only
                    // then is the dialog disposed.
                    gruppoCampiData.MemorizzaRecordCorrente();
                    // Skipped when the card is the generic "card.lchw_old" or no controller was
                    // ever built, because cardController is then null.
                    if (cardController!= null) cardController.savePreferencePanel();
                    finestra.dispose();
                    break;
                }
            }
        });
    }
    
    
    /**
     * Builds the header, the Save/Exit bar and the form panel, and lays out the fields inside the
     * picture box.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        testataFinestreLight1 = new TestataFinestreLight();
        jLabel1 = new JLabel();
        gruppoSalvaEsci1 = new GruppoSalvaEsci();
        cpPictureBox1 = new cpPictureBox();
        campoTestoEtichetta = new CampoTesto();
        campoTestoIndizizzo = new CampoTesto();
        campoTestoNumeroRele = new CampoTesto();
        campoTestoNumeroIngressi = new CampoTesto();
        campoTestoProgressivo = new CampoTesto();
        jLabel2 = new JLabel();
        campoJboxRFID = new CampoJbox();
        campoTestoFrequenza = new CampoTesto();
        campoTestoClasseCard = new CampoTesto();
        cpBottoneSelezionaCardController = new cpBottoneStandart();
        cpBottoneAvanzat = new cpBottoneStandart();
        jLabelCardDescription = new JLabel();

        // The window's close button is ignored. In this class the dialog is disposed only from the
        // Save/Exit listener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        jPanel1.setLayout(new BorderLayout());

        testataFinestreLight1.setMinimumSize(new Dimension(10, 110));
        testataFinestreLight1.setPreferredSize(new Dimension(10, 40));
        testataFinestreLight1.setLayout(new BorderLayout());

        jLabel1.setFont(new Font("Lucida Grande", 0, 18)); // NOI18N
        jLabel1.setText("  Dettagli Scheda Relè");
        testataFinestreLight1.add(jLabel1, BorderLayout.CENTER);

        jPanel1.add(testataFinestreLight1, BorderLayout.NORTH);
        jPanel1.add(gruppoSalvaEsci1, BorderLayout.SOUTH);

        cpPictureBox1.setAutoSize(true);
        cpPictureBox1.setNonSelezionabile(true);
        cpPictureBox1.setPreferredSize(new Dimension(527, 300));
        cpPictureBox1.setRidimensiona(true);

        campoTestoEtichetta.setTitoloCampo("Etichetta Scheda");

        campoTestoIndizizzo.setTitoloCampo("Indirizzo IP Scheda");
        campoTestoIndizizzo.setVisualizzaCampoCerca(false);

        campoTestoNumeroRele.setTitoloCampo("N. Relè");

        campoTestoNumeroIngressi.setTitoloCampo("N. Ingressi");

        campoTestoProgressivo.setTitoloCampo("Progressivo");

        jLabel2.setFont(new Font("Arial", 0, 14)); // NOI18N
        jLabel2.setForeground(new Color(204, 0, 0));
        jLabel2.setText("NB: Le modifiche avranno effetto solo dopo il riavvio del programma!!!");

        campoJboxRFID.setForeground(new Color(0, 51, 204));
        campoJboxRFID.setText("Lettore RFID");

        campoTestoFrequenza.setTitoloCampo("Frequenza Agg. (ms)");

        campoTestoClasseCard.setEditable(true);
        campoTestoClasseCard.setTitoloCampo("Tipo di Scheda o Controller");

        cpBottoneSelezionaCardController.setText("cpBottoneStandart1");
        cpBottoneSelezionaCardController.setEffetto(0);
        cpBottoneSelezionaCardController.setTitolo("Seleziona");
        cpBottoneSelezionaCardController.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cpBottoneSelezionaCardControllerActionPerformed(evt);
            }
        });

        // The button's own GroupLayout holds no components and only reserves a 100 by 25 area that
        // can stretch.
        GroupLayout cpBottoneSelezionaCardControllerLayout = new GroupLayout(cpBottoneSelezionaCardController);
        cpBottoneSelezionaCardController.setLayout(cpBottoneSelezionaCardControllerLayout);
        cpBottoneSelezionaCardControllerLayout.setHorizontalGroup(
            cpBottoneSelezionaCardControllerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        cpBottoneSelezionaCardControllerLayout.setVerticalGroup(
            cpBottoneSelezionaCardControllerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        cpBottoneAvanzat.setText("cpBottoneStandart1");
        cpBottoneAvanzat.setEffetto(0);
        cpBottoneAvanzat.setTitolo("Altre proprietà del Controller");
        cpBottoneAvanzat.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cpBottoneAvanzatActionPerformed(evt);
            }
        });

        // Reserves at least 195 pixels of width for the advanced button. Height starts at 0 and
        // follows the row it shares with the progressive field.
        GroupLayout cpBottoneAvanzatLayout = new GroupLayout(cpBottoneAvanzat);
        cpBottoneAvanzat.setLayout(cpBottoneAvanzatLayout);
        cpBottoneAvanzatLayout.setHorizontalGroup(
            cpBottoneAvanzatLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 195, Short.MAX_VALUE)
        );
        cpBottoneAvanzatLayout.setVerticalGroup(
            cpBottoneAvanzatLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        jLabelCardDescription.setFont(new Font("Arial", 0, 14)); // NOI18N
        jLabelCardDescription.setForeground(new Color(0, 102, 102));
        jLabelCardDescription.setText("Standard Card");

        // Rows from top to bottom: class field with select button, controller description, label,
        // address, a row with relays, inputs, RFID and frequency, progressive with the advanced
        // button, then the restart warning.
        GroupLayout cpPictureBox1Layout = new GroupLayout(cpPictureBox1);
        cpPictureBox1.setLayout(cpPictureBox1Layout);
        cpPictureBox1Layout.setHorizontalGroup(
            cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cpPictureBox1Layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, cpPictureBox1Layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, cpPictureBox1Layout.createSequentialGroup()
                        .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelCardDescription, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoTestoIndizizzo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
                            .addComponent(campoTestoEtichetta, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, cpPictureBox1Layout.createSequentialGroup()
                                .addComponent(campoTestoNumeroRele, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(campoTestoNumeroIngressi, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(campoJboxRFID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(campoTestoFrequenza, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, cpPictureBox1Layout.createSequentialGroup()
                                .addComponent(campoTestoClasseCard, GroupLayout.PREFERRED_SIZE, 359, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(cpBottoneSelezionaCardController, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, cpPictureBox1Layout.createSequentialGroup()
                                .addComponent(campoTestoProgressivo, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(cpBottoneAvanzat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(23, 23, 23))))
        );
        cpPictureBox1Layout.setVerticalGroup(
            cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cpPictureBox1Layout.createSequentialGroup()
                .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(cpPictureBox1Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(campoTestoClasseCard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, cpPictureBox1Layout.createSequentialGroup()
                        .addGap(42, 42, 42)
                        .addComponent(cpBottoneSelezionaCardController, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabelCardDescription, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(campoTestoEtichetta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(campoTestoIndizizzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(campoTestoNumeroRele, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoTestoNumeroIngressi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoJboxRFID, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campoTestoFrequenza, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(campoTestoProgressivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cpBottoneAvanzat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(59, Short.MAX_VALUE))
        );

        jPanel1.add(cpPictureBox1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Sizes the dialog from the preferred sizes, including the 527 by 300 preferred size of
        // the picture box.
        pack();
    }

    /**
     * Index 0 of the list is always "card.lchw_old", and index k above 0 maps to registered class
     * k-1. For example, with two registered classes the list has three entries, and picking entry
     * 2 builds getClasses().get(1) and writes elenco[2] into the class field.
     */
    private void cpBottoneSelezionaCardControllerActionPerformed(ActionEvent evt) {
        String[] elenco= new String[msBridge.contenitore_card_controller.getClasses().size()+1];
        elenco[0]="card.lchw_old";
        int i= 1;
        for(ClassSingleController object: msBridge.contenitore_card_controller.getClasses()){
            elenco[i]= object.getPathSingleClass();
            i++;
        }
        jFrameSelettoreMultiplo sel= new jFrameSelettoreMultiplo();
        sel.setSize(300,400);
        sel.AggiungiElementi(elenco);
        // Because the selector is modal, setVisible below blocks until it closes, so the index
        // read afterwards is the user's choice.
        sel.setModal(true);
        FunzioniVarie.CentraFinestra(sel);
        sel.setSize(301,404);
        sel.setVisible(true);
        //controlla l'indice cliccato
        if(sel.getIndiceSelezionato() > 0){
            // The controller is created by reflection from the class kept in the container and
            // cast to LCControllerInterface.
            try {
                //naviga nella classe nel contenitore di controller
                cardController= (LCControllerInterface) msBridge.contenitore_card_controller.getClasses().get((int) sel.getIndiceSelezionato()-1).getClassOfCardController().newInstance();
                //imposta il testo nel testoDialog
                campoTestoClasseCard.setTesto(elenco[(int) sel.getIndiceSelezionato()]);
                //imposta la situazione
                campoTestoNumeroRele.setTesto(String.valueOf(cardController.getOutputValue().size()));
                // The relay and input counts are overwritten with the sizes of the new
                // controller's output and input collections, replacing what the record had loaded.
                campoTestoNumeroIngressi.setTesto(String.valueOf(cardController.getInputValue().size()));
                // As in CaricaRecod, the properties object uses id_scheda, which stays 0 if no
                // record was loaded.
                jLabelCardDescription.setText(cardController.getControllerDescription());
                //crea l'oggetto proprieta (se deve farlo)
                LCControllerProperties pro= new LCControllerProperties(id_scheda);
                //implementa quello che deve passare
                cardController.onCreateCardProperties(pro);
            } catch (InstantiationException ex) {
                // If the instantiation fails, the class text and cardController keep their earlier
                // values.
                Logger.getLogger(Dettagli_Imposta_Rele.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(Dettagli_Imposta_Rele.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if(sel.getIndiceSelezionato() == 0){
            // Choosing the generic card drops the controller. After that, Save skips
            // savePreferencePanel and the advanced button does nothing.
            campoTestoClasseCard.setTesto("card.lchw_old");
            cardController=null;
        }
        
        
    }

    /**
     * Does nothing without a controller. Otherwise it shows the controller's advanced panel in a
     * modal dialog.
     */
    private void cpBottoneAvanzatActionPerformed(ActionEvent evt) {
        // The address comes from the field's current text, so unsaved edits reach the controller.
        if (cardController!= null){
            // passa l'indirizzo al controller
            cardController.setControllerAddress(campoTestoIndizizzo.getTesto());
            //crea la finestra dove inserire il jPanel
            JDialog form = new JDialog();
            // Both the panel and the dialog size come from the controller's advanced configuration
            // component.
            form.add(cardController.getAdvancedConfigurationComponent().getJpanelAdvancedConfiguration());
            form.setSize(cardController.getAdvancedConfigurationComponent().getDimensionOfParentFrame());
            // Modal, so setVisible blocks until the user closes the panel dialog. The dispose that
            // follows then releases it.
            form.setModal(true);
            FunzioniVarie.CentraFinestra(form);
            form.setAlwaysOnTop(true);
            form.setVisible(true);
            form.dispose();
        }
    }


}
