/*
 * Builds a preferences panel that lists the relay boards stored in the "schede" table and offers
 * buttons for project settings, software settings and activation. The constructor runs three steps
 * in a fixed order: initComponents creates the widgets, InizializzaComponenti hooks the list's
 * mouse and record events, and CaricaListaDati binds the list to msBridge.cnn_Generale1. Clicking
 * a row or adding a record opens a modal detail dialog for the selected board and then refreshes
 * that row. Every modal window opened here is wrapped in the shared msBridge.ModificheInCorso
 * flag, which is true only while that window is showing.
 */
package bribelia;

import cpLibUI.datagui.editor.FormObjectEdit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lccontrollerv30.LCControllerProperties;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;
import libreriacpsoft.ElementiGrafici.TestataFinestreLight;
import libreriacpsoft.ElementiGrafici.cpPictureBox;
import libreriacpsoft.ListaDati.CampiDaVisualizzare;
import libreriacpsoft.ListaDati.EventiListaDati;
import libreriacpsoft.ListaDati.EventiMouse;
import libreriacpsoft.ListaDati.Parametri_Lettore_Dati;
import libreriacpsoft.ListaDati.jListaDati;

import bribelia.settings.AttivaSoftwareCloud;

import myshelterbridge.msBridge;

public class PannelloPreferenze extends JPanel {
    public Principale25 getContenitoreGruppi() {
        return ContenitoreGruppi;
    }
    public void setContenitoreGruppi(Principale25 ContenitoreGruppi) {
        this.ContenitoreGruppi = ContenitoreGruppi;
    }
    protected Principale25 ContenitoreGruppi;
    /**
     * initComponents must run first because it creates jListaDatiRele, which both later steps use;
     * calling either of them earlier would hit a null field.
     */
    public PannelloPreferenze() throws TooManyListenersException {
        initComponents();
        InizializzaComponenti();
        CaricaListaDati();
    }
    private void InizializzaComponenti() {
        try {
            // A click on any row opens the detail dialog for whichever record the list reports as
            // selected at that moment.
            jListaDatiRele.AggiungiEvento(new EventiMouse() {

                @Override
                public void QuandoSiCliccaSullaLista() {
                    MostraSchedaDettagliRele();
                }
            });
            // The "Prima" callbacks return a boolean to the list before an add or delete, and the
            // "Dopo" callbacks run after it; here both "Prima" callbacks return the result of
            // FunzioniVarie.attivo_funzione(null).
            jListaDatiRele.addEventiListaDati(new EventiListaDati() {

                // After a new record is added, the detail dialog opens on the selected record so
                // its fields can be filled in straight away.
                @Override
                public void DopoAggiuntaRecord() {
                    MostraSchedaDettagliRele();
                }
                @Override
                public void DopoEliminaRecord() {
                }
                @Override
                public boolean PrimaAggiuntaRecord() {
                    return FunzioniVarie.attivo_funzione(null);
                }

                @Override
                public boolean PrimaEliminaRecord() {
                    // When the check passes, the properties of the selected board are removed from
                    // the database through LCControllerProperties before the list removes the row
                    // itself. The selected id is narrowed with an int cast, so an id outside the
                    // int range would wrap to a different number.
                    if(FunzioniVarie.attivo_funzione(null)) {
                        LCControllerProperties pro = new LCControllerProperties((int) jListaDatiRele.getId_Record_Selezionato());
                        pro.deletePropertyFromDB();
                    }
                    return  FunzioniVarie.attivo_funzione(null);
                }
            });
        } catch (TooManyListenersException ex) {
            // If the list refuses a listener, the error is logged and the constructor carries on,
            // so the panel still appears but clicks and record events do nothing.
            Logger.getLogger(PannelloPreferenze.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Opens the relay-board detail dialog for the currently selected record. Because the dialog is
     * modal, setVisible blocks until the user closes it. Only then is ModificheInCorso cleared and
     * the current list row reloaded, so any edits made in the dialog show up in the list.
     */
    private void MostraSchedaDettagliRele() {
        Dettagli_Imposta_Rele Scheda = new Dettagli_Imposta_Rele();
        Scheda.CaricaRecod(jListaDatiRele.getId_Record_Selezionato());
        // The fixed 520 by 530 size is set before CentraFinestra, which centres the window using
        // its current size.
        Scheda.setSize(520, 530);
        libreriacpsoft.FunzioniVarie.CentraFinestra(Scheda);
        Scheda.setModal(true);
        msBridge.ModificheInCorso = true;
        Scheda.setVisible(true);            
        msBridge.ModificheInCorso = false;
        jListaDatiRele.AggiornaRigaCorrente();
    }
    /**
     * Defines the six visible columns of the relay-board list and binds the list to the "schede"
     * table, using id_schede as the record key. Column widths are 43, 13, 3, 3, 4 and 10, which
     * add up to 76 units. Only the label column has SelezionaNellaRicerca set to true. The text
     * columns (label, IP address, "s1") use Tipo_Campo 1, and the three numeric counters use
     * Tipo_Campo 4.
     */
    private void CaricaListaDati() {
        Parametri_Lettore_Dati par = new Parametri_Lettore_Dati();
        CampiDaVisualizzare[] campi = new CampiDaVisualizzare[6];
        campi[0] = new CampiDaVisualizzare();
        campi[0].setNomeCampo("Etichetta_Scheda");
        campi[0].setNomeTitoloColonna("Etichetta");
        campi[0].setTipo_Campo(1);
        campi[0].setDimensioneColonna(43);
        campi[0].setSelezionaNellaRicerca(true);
        campi[1] = new CampiDaVisualizzare();
        campi[1].setNomeCampo("IndirizzoScheda");
        campi[1].setNomeTitoloColonna("Indirizzo IP");
        campi[1].setTipo_Campo(1);
        campi[1].setDimensioneColonna(13);
        campi[1].setSelezionaNellaRicerca(false);
        campi[2] = new CampiDaVisualizzare();
        campi[2].setNomeCampo("numero_rele");
        campi[2].setNomeTitoloColonna("Rele");
        campi[2].setTipo_Campo(4);
        campi[2].setDimensioneColonna(3);
        campi[2].setSelezionaNellaRicerca(false);
        campi[3] = new CampiDaVisualizzare();
        campi[3].setNomeCampo("numero_ingressi");
        campi[3].setNomeTitoloColonna("Ing.");
        campi[3].setTipo_Campo(4);
        campi[3].setDimensioneColonna(3);
        campi[3].setSelezionaNellaRicerca(false);
        campi[4] = new CampiDaVisualizzare();
        campi[4].setNomeCampo("OrdineProgressivo");
        campi[4].setNomeTitoloColonna("Prog.");
        campi[4].setTipo_Campo(4);
        campi[4].setDimensioneColonna(4);
        campi[4].setSelezionaNellaRicerca(false);     
        campi[5] = new CampiDaVisualizzare();
        campi[5].setNomeCampo("s1");
        campi[5].setNomeTitoloColonna("Card Controller");
        campi[5].setTipo_Campo(1);
        campi[5].setDimensioneColonna(10);
        campi[5].setSelezionaNellaRicerca(false);     


        // The column array and table names go into the reader parameters that InizializzaListaDati
        // receives together with the shared connection.
        par.setCampi(campi);
        par.setNomeTabella("schede");
        par.setNomeCampoID("id_schede");
        par.setNomeTabellaPerAggiuntaRecord("schede");
        // The server type and the ORDER BY clause are set before InizializzaListaDati, so the
        // first load is already sorted by OrdineProgressivo, the same field shown in the "Prog."
        // column.
        jListaDatiRele.TipoServerUtilizzato = 2;
        jListaDatiRele.setIstruzioneOrder("Order by OrdineProgressivo");
        jListaDatiRele.InizializzaListaDati(msBridge.cnn_Generale1, par);
        // The display type is applied again after initialization, in addition to the value set in
        // initComponents.
        jListaDatiRele.setTipoVisualizzazione(1);
    }
    /**
     * Builds the widget tree. The header label sits NORTH, and a picture box fills the CENTER and
     * stacks the bordered list above a 52-pixel button bar. The list is framed by four 2-pixel
     * black strips, one on each side.
     */
    private void initComponents() {

        testataFinestreLight1 = new TestataFinestreLight();
        jLabel1 = new JLabel();
        cpPictureBox1 = new cpPictureBox();
        jPanelRele = new JPanel();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        jPanel13 = new JPanel();
        jListaDatiRele = new jListaDati();
        jPanel2 = new JPanel();
        cpBottoneImpostazioni = new cpBottoneStandart();
        cpBottoneAttiva = new cpBottoneStandart();
        cpBottoneImpostazioniSoftware = new cpBottoneStandart();

        setLayout(new BorderLayout());

        testataFinestreLight1.setPreferredSize(new Dimension(920, 44));

        // The font style 0 is Font.PLAIN, so the title appears as plain 18-point Arial.
        jLabel1.setFont(new Font("Arial", 0, 18)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Preferenze");
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);

        // The header's vertical group adds 11-pixel gaps above and below the label; with the
        // 44-pixel preferred height, that leaves about 22 pixels for the text.
        GroupLayout testataFinestreLight1Layout = new GroupLayout(testataFinestreLight1);
        testataFinestreLight1.setLayout(testataFinestreLight1Layout);
        testataFinestreLight1Layout.setHorizontalGroup(
            testataFinestreLight1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(testataFinestreLight1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 732, Short.MAX_VALUE)
                .addContainerGap())
        );
        testataFinestreLight1Layout.setVerticalGroup(
            testataFinestreLight1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(testataFinestreLight1Layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(11, 11, 11))
        );

        add(testataFinestreLight1, BorderLayout.NORTH);

        cpPictureBox1.setBackground(new Color(255, 255, 255));
        cpPictureBox1.setAutoSize(true);
        cpPictureBox1.setNonSelezionabile(true);
        cpPictureBox1.setRidimensiona(true);

        jPanelRele.setPreferredSize(new Dimension(100, 477));
        jPanelRele.setLayout(new BorderLayout());

        // jPanel9 through jPanel12 are solid black strips with a 2 by 2 preferred size.
        // BorderLayout stretches each one along its side, so the four together draw a frame around
        // the list.
        jPanel9.setBackground(new Color(0, 0, 0));
        jPanel9.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 2, Short.MAX_VALUE)
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 406, Short.MAX_VALUE)
        );

        jPanelRele.add(jPanel9, BorderLayout.WEST);

        jPanel10.setBackground(new Color(0, 0, 0));
        jPanel10.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 683, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 2, Short.MAX_VALUE)
        );

        jPanelRele.add(jPanel10, BorderLayout.NORTH);

        jPanel11.setBackground(new Color(0, 0, 0));
        jPanel11.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 683, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 2, Short.MAX_VALUE)
        );

        jPanelRele.add(jPanel11, BorderLayout.SOUTH);

        jPanel12.setBackground(new Color(0, 0, 0));
        jPanel12.setPreferredSize(new Dimension(2, 2));

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 2, Short.MAX_VALUE)
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 406, Short.MAX_VALUE)
        );

        jPanelRele.add(jPanel12, BorderLayout.EAST);

        // The list sits in a CardLayout panel under the single card name "jListaDati1", so it is
        // the only card and fills the whole centre of jPanelRele.
        jPanel13.setLayout(new CardLayout());

        jListaDatiRele.setNascondiComboRicerca(true);
        jListaDatiRele.setPreferredSize(new Dimension(800, 650));
        jListaDatiRele.setTestataChiara(true);
        jListaDatiRele.setTipoVisualizzazione(1);
        jListaDatiRele.setTitoloLista("  Schede Rele");
        jPanel13.add(jListaDatiRele, "jListaDati1");

        jPanelRele.add(jPanel13, BorderLayout.CENTER);

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(233, 232, 232), 2));
        jPanel2.setPreferredSize(new Dimension(686, 60));
        // Clicks on the button bar's background go to jPanel2MouseClicked, whose body is empty.
        jPanel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel2MouseClicked(evt);
            }
        });

        cpBottoneImpostazioni.setEffetto(0);
        cpBottoneImpostazioni.setTitolo("Impostazioni Progetto");
        cpBottoneImpostazioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpBottoneImpostazioniActionPerformed(evt);
            }
        });

        GroupLayout cpBottoneImpostazioniLayout = new GroupLayout(cpBottoneImpostazioni);
        cpBottoneImpostazioni.setLayout(cpBottoneImpostazioniLayout);
        cpBottoneImpostazioniLayout.setHorizontalGroup(
            cpBottoneImpostazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 158, Short.MAX_VALUE)
        );
        cpBottoneImpostazioniLayout.setVerticalGroup(
            cpBottoneImpostazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );

        cpBottoneAttiva.setText("cpBottoneStandart1");
        cpBottoneAttiva.setTitolo("Attiva BribeLia");
        cpBottoneAttiva.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpBottoneAttivaActionPerformed(evt);
            }
        });

        GroupLayout cpBottoneAttivaLayout = new GroupLayout(cpBottoneAttiva);
        cpBottoneAttiva.setLayout(cpBottoneAttivaLayout);
        cpBottoneAttivaLayout.setHorizontalGroup(
            cpBottoneAttivaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 133, Short.MAX_VALUE)
        );
        cpBottoneAttivaLayout.setVerticalGroup(
            cpBottoneAttivaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        cpBottoneImpostazioniSoftware.setEffetto(0);
        cpBottoneImpostazioniSoftware.setTitolo("Impostazioni BribeLia");
        cpBottoneImpostazioniSoftware.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cpBottoneImpostazioniSoftwareActionPerformed(evt);
            }
        });

        GroupLayout cpBottoneImpostazioniSoftwareLayout = new GroupLayout(cpBottoneImpostazioniSoftware);
        cpBottoneImpostazioniSoftware.setLayout(cpBottoneImpostazioniSoftwareLayout);
        cpBottoneImpostazioniSoftwareLayout.setHorizontalGroup(
            cpBottoneImpostazioniSoftwareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 165, Short.MAX_VALUE)
        );
        cpBottoneImpostazioniSoftwareLayout.setVerticalGroup(
            cpBottoneImpostazioniSoftwareLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, the two settings buttons sit at the left, 9 pixels from the edge and an
        // unrelated-gap apart. The gap before the activation button can grow up to
        // Short.MAX_VALUE, which pushes that button to the right edge, 10 pixels in.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(cpBottoneImpostazioni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cpBottoneImpostazioniSoftware, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cpBottoneAttiva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10))
        );
        // All three buttons share one parallel vertical group and may stretch, so they grow to the
        // bar's height minus the 8-pixel top gap and the container gap.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cpBottoneImpostazioni, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cpBottoneImpostazioniSoftware, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cpBottoneAttiva, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout cpPictureBox1Layout = new GroupLayout(cpPictureBox1);
        cpPictureBox1.setLayout(cpPictureBox1Layout);
        // Both the list frame and the button bar are aligned inside the same parallel group with
        // 26 and 35 pixel side gaps, so they stay the same width when the window is resized.
        cpPictureBox1Layout.setHorizontalGroup(
            cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, cpPictureBox1Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE)
                    .addComponent(jPanelRele, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 683, Short.MAX_VALUE))
                .addGap(35, 35, 35))
        );
        // Vertically, the list frame takes all the extra height (preferred 410, growing without
        // limit), while the button bar stays at exactly 52 pixels below an unrelated gap.
        cpPictureBox1Layout.setVerticalGroup(
            cpPictureBox1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(cpPictureBox1Layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jPanelRele, GroupLayout.DEFAULT_SIZE, 410, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        add(cpPictureBox1, BorderLayout.CENTER);
    }

    private void jPanel2MouseClicked(MouseEvent evt) {

    }
    private jListaDati jListaDatiRele;
    private TestataFinestreLight testataFinestreLight1;
    private cpPictureBox cpPictureBox1;
    private JLabel jLabel1;
    private JPanel jPanelRele;
    private JPanel jPanel9;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel2;
    private cpBottoneStandart cpBottoneAttiva;
    private cpBottoneStandart cpBottoneImpostazioni;
    private cpBottoneStandart cpBottoneImpostazioniSoftware;

    protected ConfigureAppliance configureappliance;


    /**
     * Edits msBridge.impostazioni in a reflection-driven modal form whose title and labels come
     * from Main.lingaBD. SalvaNew runs every time the form closes, without consulting
     * isWriteDataSelected. Only the four listed reflection exceptions are caught and logged, under
     * the Principale25 logger name. After any of them the flag is still reset, but any other
     * exception leaves ModificheInCorso set to true.
     */
    private void cpBottoneImpostazioniActionPerformed(ActionEvent evt) {
            msBridge.ModificheInCorso = true;
        try {
            FormObjectEdit frm = new FormObjectEdit();
            frm.setTitoloForm(Main.lingaBD.getString("TitoloFinestraImpostazioniProgetto"));
            frm.setBundle(Main.lingaBD);
            frm.setModal(true);
            frm.setSize(640,400);
            // Inizializza is called before LoadObjectToEdit, so the form is prepared before the
            // settings object's properties are loaded into it.
            frm.Inizializza();
            frm.LoadObjectToEdit(msBridge.impostazioni);
            libreriacpsoft.FunzioniVarie.CentraFinestra(frm);
            // The form is modal, so this call returns only after the form is closed and the save
            // below runs.
            frm.setVisible(true);
            msBridge.impostazioni.SalvaNew();            
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        }
        msBridge.ModificheInCorso = false;
    }

    /**
     * Shows the cloud activation dialog modally, with ModificheInCorso set while it is open. If
     * the dialog reports successful activation, the whole JVM ends at once through System.exit
     * with status 105, so no code after that point and no further UI handling runs.
     */
    private void cpBottoneAttivaActionPerformed(ActionEvent evt) {                                                
        AttivaSoftwareCloud attiva = new AttivaSoftwareCloud();
        attiva.setModal(true);
        msBridge.ModificheInCorso = true;
        attiva.setVisible(true);
        msBridge.ModificheInCorso = false;
        if(attiva.isAttivato()){
            System.exit(105);
        }
    }                                               

    /**
     * Works like the project-settings handler but on msBridge.impostazioniSoftware, with its own
     * title key. Here the object is saved with Salva only when the form reports
     * isWriteDataSelected, so closing the form any other way leaves the stored settings unchanged.
     * The same four reflection exceptions are caught, logged and followed by clearing
     * ModificheInCorso.
     */
    private void cpBottoneImpostazioniSoftwareActionPerformed(ActionEvent evt) {                                                              
        
        msBridge.ModificheInCorso = true;
        try {
            FormObjectEdit frm = new FormObjectEdit();
            frm.setTitoloForm(Main.lingaBD.getString("TitoloFinestraImpostazioniLetoCrono"));
            frm.setBundle(Main.lingaBD);
            frm.setModal(true);
            frm.setSize(640,400);
            frm.Inizializza();
            frm.LoadObjectToEdit(msBridge.impostazioniSoftware);
            libreriacpsoft.FunzioniVarie.CentraFinestra(frm);        
            frm.setVisible(true);
            if(frm.isWriteDataSelected())
                msBridge.impostazioniSoftware.Salva();    
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        }
        msBridge.ModificheInCorso = false;
    }                                              

}
