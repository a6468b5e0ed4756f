/*
 * Starts a relay-and-input controller server in either desktop (Swing) or headless ("noswing")
 * mode and keeps nearly all shared state in static fields of msBridge. main parses the launch
 * arguments, builds one Main, generates the system's unique key and then calls AggiungiComandiWeb,
 * PrimaInizializzazione and InizaTutto in that order. InizaTutto opens the SQLite databases
 * through connetti, which also creates and migrates their schema, and derives the activation key.
 * It then loads card I/O, elements and their saved on/off state through MascheraImpostazioni, and
 * finally starts the controller threads. ReinizializzaTutto and Riavvia stop those threads or
 * discard the loaded elements so a run can be restarted.
 */
package bribelia;

import com.inceptium.bridge.INBridge;
import com.inceptium.core.security.crypto.AesCrypto;
import com.inceptium.core.security.crypto.cpString;
import com.inceptium.net.INAddressDiscovery;
import com.inceptium.util.INConsole;
import com.inceptium.util.code.INCodeGeneration;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;

import customlog.custom_thread_controller_log;

import io.CardObject;
import io.InputOutputType;
import io.InputOutputValue;
import io.PhysicalInput;
import io.PhysicalOutput;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import lccontrollerv30.LCControllerInterface;

import lcelement25.Element25;
import lcelement25.actions.ContenitoreThreadAL;
import lcelement25.actions.ControllerRichiesteEventiAction;
import lcelement25.expression.Espressioni_Elemento;
import lcelement25.val_monitor_stato;
import lcelement25.val_send_message;

import libreriacpsoft.Dialog.cpPassword;

import bribelia.Config_Appliance.tool.insocket.BribeLiaSoketCommand;
import bribelia.bridgeapi.PhysicalIO;
import bribelia.cloud.ControllerBribeLiaCloud;
import bribelia.cloud.updatecenter.ControllerSoftwareUpdate;
import bribelia.config_appliance.tool.Appliance;
import bribelia.config_appliance.tool.DiscoverAppliance;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.core.ContenitoreElementi;
import bribelia.core.Elemento_DB;
import bribelia.core.FinestraLog;
import bribelia.core.StrutturaLCImp;
import bribelia.core.cardcontroller.AvviaConnessioneSchede;
import bribelia.core.cardcontroller.ControllerSchedaAttivaRele;
import bribelia.core.cardcontroller.ControllerSchedaIngressi;
import bribelia.core.cardcontroller.ControlloreParallelo;
import bribelia.core.classloader.ControllerContainer;
import bribelia.core.classloader.ElementContainerV31;
import bribelia.core.controller.Controller_GC;
import bribelia.core.controller.Controller_LetoCronoLive;
import bribelia.core.controller.Controller_Oggetti;
import bribelia.core.controller.Controller_Signal;
import bribelia.log.Controller_Log;
import bribelia.log.LogLetoCrono;
import bribelia.log.SchedulatoreRichiesteLog;
import bribelia.msElementV4.msElementV4;
import bribelia.settings.AccountBribeLiaCloud;
import bribelia.settings.Altre_Impostazioni;
import bribelia.settings.DesEncrypter;
import bribelia.settings.Impostazioni_Software;
import bribelia.settings.OggettoChiaveUnivoca;
import bribelia.settings.OggettoImpostazioni;
import bribelia.settings.SoftwareDirective;
import bribelia.srvlc.AscoltoLeto;
import bribelia.user.UserContainer;
import bribelia.user.remoteclient.LetoCronoCNN;
import bribelia.webcommand.web_command_appliance_command;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Keeps a few per-run flags and the JDBC URLs, while almost everything it builds is written into
 * static msBridge fields; main publishes the one instance it creates in me so that static-style
 * callers such as CaricaImpostazioniNoSwing can reach it.
 */
public class Main {

    /**
     * Main window, created by InizaTutto only in desktop mode and left null in headless mode;
     * Riavvia calls dispose on it directly, so Riavvia needs desktop mode.
     */
    public Principale25 fn = null;
    public boolean MonitorIngressiVisibile = false;
    public boolean MOnitorReleVisibile = false;
    public String DemoSoftwareCode = "M01-DEMO";
    /**
     * When true, the relay states of the cards are to be restored; it is only declared and
     * defaulted here.
     */
    public boolean RiattivaStatoReleSchede = false;
    /**
     * When true in desktop mode, InizaTutto shows the FormBeta dialog modally before the version
     * banner and the database connection.
     */
    public boolean Beta = false;
    private static DesEncrypter encrypter;
    private static String macAddressSchede = "";
    /**
     * Set by main right after construction; CaricaImpostazioniNoSwing calls through it, so
     * headless loading requires main to have run first.
     */
    public static Main me;

    /**
     * Loaded when the class is initialised, so a missing bundle makes ResourceBundle.getBundle
     * throw MissingResourceException and Main cannot be loaded at all.
     */
    public static java.util.ResourceBundle lingaBD = java.util.ResourceBundle.getBundle("bribelia/resources/international/lingua");

    /**
     * JDBC URLs filled in by connetti; StringaConnessione names the main element database and is
     * reused to reopen the shared connection after verificaDataBase.
     */
    public String StringaConnessione = "";
    public String StringaConnessione2 = "";
    public String StringaConnessioneLog = "";
    public String StringaConnessioneAltriDati = "";
    public String StringaConnessioneAttivaDisattivaElementi = "";
    /**
     * Static so that building a second Main closes the command socket of the first one before a
     * new listener is started, keeping one listener per process.
     */
    private static BribeLiaSoketCommand sokcommand;

    /**
     * Sets the console prefix, makes sure the home folders exist, then replaces the shared thread
     * list and the command socket so that a new instance starts with no leftover threads.
     */
    public Main() {
        INBridge.ApplicationName = "BribeLia: ";
        // Must precede PrimaInizializzazione and connetti, which read and write files and SQLite
        // databases under these folders.
        createSystemDir();
        // Any previous thread list is cleared and dropped before a fresh ContenitoreThreadAL is
        // created; ReinizializzaTutto later walks this list to interrupt the cloud and update
        // controllers added in InizaTutto.
        if (msBridge.ContenitoreThread != null) {
            msBridge.ContenitoreThread.clear();
            msBridge.ContenitoreThread = null;
        }
        msBridge.ContenitoreThread = new ContenitoreThreadAL();

        // An open socket from an earlier instance is closed first so its port is released before
        // the replacement is created; both branches end with a new, not yet started, socket
        // object.
        if (sokcommand != null) {
            sokcommand.close();

            sokcommand = new BribeLiaSoketCommand();
        } else {
            sokcommand = new BribeLiaSoketCommand();
        }
        // Started in the constructor, so the command socket listens before any database or
        // settings have been loaded.
        sokcommand.start();
    }

    /**
     * Creates the system folder and its download, BaseDati, BaseDati/temp and media storage
     * subfolders under msBridge.UserHomePath; Files.createDirectories also creates missing parents
     * and succeeds when a folder already exists.
     */
    private static void createSystemDir() {
        try {
            //creo la cartella del sistema
            Path pat = Paths.get(msBridge.UserHomePath);
            Files.createDirectories(pat);
            //creo la cartella di download
            pat = Paths.get(msBridge.UserHomePath + "/download");
            Files.createDirectories(pat);
            //creo la cartella del Database
            pat = Paths.get(msBridge.UserHomePath + "/BaseDati");
            Files.createDirectories(pat);
            //creo la cartella del Database temp
            pat = Paths.get(msBridge.UserHomePath + "/BaseDati/temp");
            Files.createDirectories(pat);
            //creo la cartella del media storage
            pat = Paths.get(msBridge.UserHomePath + msBridge.MediaPath + "/storage/");
            Files.createDirectories(pat);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * First stage of start-up: resets the shared containers, loads the cloud account and software
     * directive files and, in desktop mode, may show the appliance discovery dialog; con_discover
     * selects whether that dialog appears.
     */
    public void PrimaInizializzazione(boolean con_discover) {
        // Runs first so every container used later by connetti, InizaTutto and the loaders is a
        // fresh object.
        ReinitObject();
        INConsole.println("bribelia.Main.PrimaInizializzazione()-> " + msBridge.applicationPath);

        // Desktop mode keeps the two JSON files in the user home folder, headless mode in
        // msBridge.pathBaseDati, which main sets to "/BaseDati" or to args[2].
        if (!msBridge.noSwing) {
            msBridge.accountBribeLiaSetting = new AccountBribeLiaCloud(new File(msBridge.UserHomePath + "/bribeLiaAccount.json"));
            msBridge.softwareDirective = new SoftwareDirective(new File(msBridge.UserHomePath + "/softwareDirective.json"));
        } else {
            msBridge.accountBribeLiaSetting = new AccountBribeLiaCloud(new File(msBridge.pathBaseDati + "/bribeLiaAccount.json"));
            msBridge.softwareDirective = new SoftwareDirective(new File(msBridge.pathBaseDati + "/softwareDirective.json"));
        }
        try {
            // The account settings must be loaded here because InizaTutto builds the activation
            // password from getBribeLiaSoftwareCode and reads getBribeLiaSoftwareKey.
            msBridge.accountBribeLiaSetting.loadFromFile();
            msBridge.softwareDirective.loadFromFile();

            // In headless mode the LED file is set to "0" before loading, and the software code
            // read from the account file is replaced by the first line of a fixed serial-number
            // file; a missing file raises FileNotFoundException, which the IOException catch logs.
            if (msBridge.noSwing) {
                LedControll("0");
                File serialno = new File("/root/BaseDati/etc/serial.no");
                Scanner myReader = new Scanner(serialno);
                String data = myReader.nextLine();
                myReader.close();
                INConsole.println(data);
                msBridge.accountBribeLiaSetting.setBribeLiaSoftwareCode(data);
            }

        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        if (!msBridge.noSwing) {

            // Everything in this block is desktop only: element images, the graphic controllers
            // used by the discovery dialog and the font anti-aliasing property.
            msUtility.CaricaImmaginiElementi();
            msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance = new ControllerDiTuttiiContenitoriElementiGrafici();
            msBridge.ctrlGen_Discover_Appliance = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance);

            try {
                // Set before the discovery dialog is created so that Swing text drawn from here on
                // can pick up the anti-aliasing property.
                System.setProperty("awt.useSystemAAFontSettings", "on");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            DiscoverAppliance dis;
            // The modal dialog blocks until the user closes it; percorso_lcimp then points to the
            // temporary database, and if an appliance was chosen CaricaConfigurazioneAppliance
            // copies its file and moves percorso_lcimp to that appliance's folder, which connetti
            // then opens.
            if (con_discover) {
                dis = new DiscoverAppliance();
                dis.setSize(800, 560);
                dis.setModal(true);
                libreriacpsoft.FunzioniVarie.CentraFinestra(dis);
                dis.setVisible(true);
                //carico lcimp
                msBridge.percorso_lcimp = "/BaseDati/temp/LCimp.rsd";
                if (GUIContext.getCurrentlyConnectedAppliance() != null) {
                    CaricaConfigurazioneAppliance();
                }
                dis.dispose();
            }
        }
    }

    /**
     * Finds the first and last index in msBridge.physical_In whose card address equals Indirizzo,
     * ignoring case, and starts an input controller over that range with an exclusive end.
     * Example: addresses [A, A, B, B, B] with Indirizzo B give inizio 2 and fine 4, so the range 2
     * to 5 is passed. With no match both stay -1 and the range -1 to 0 is passed.
     */
    public static void AttivaControlleIngressi_old(JCheckBox check, String Indirizzo, int ReleDa, int ReleA, ControllerSchedaAttivaRele crtlAttivaRele) {
        //ricerca gli ingressi corretti 
        int inizio = -1;
        int fine = -1;
        for (int i = 0; i < msBridge.physical_In.length; i++) {

            if (msBridge.physical_In[i].getIndirizzoScheda().equalsIgnoreCase(Indirizzo)) {
                if (inizio == -1) {
                    inizio = i;
                }
                fine = i;
            }
        }
        ControllerSchedaIngressi cItrl = new ControllerSchedaIngressi(Indirizzo, inizio, fine + 1, ReleDa, ReleA, crtlAttivaRele);
        cItrl.start();
    }

    /**
     * Builds new instances of every shared controller and container in msBridge. The threads
     * created here are started later in InizaTutto, after their names have been set.
     */
    private void ReinitObject() {
        msBridge.contenitore_element_V4 = new ElementContainerV31();
        msBridge.controller_ingressi_V31 = new Controller_Oggetti("controller_ingressi_V31");
        msBridge.controller_ingressi = new Controller_Oggetti("controller_ingressi");
        msBridge.controller_ingressi_pulsante_auto = new Controller_Oggetti("controller_ingressi_pulsante_auto");
        msBridge.controller_ingressi_rfid = new Controller_Oggetti("controller_ingressi_rfid");
        msBridge.controller_ingressi_analogici = new Controller_Oggetti("controller_ingressi_analogici");
        msBridge.controller_richieste_eventi = new ControllerRichiesteEventiAction();
        msBridge.controller_log = new Controller_Log();
        msBridge.controller_letocrono_live = new Controller_LetoCronoLive();
        msBridge.controller_gc = new Controller_GC();
        msBridge.contenitore_custom_main_thread_log = new ArrayList<custom_thread_controller_log>();
        msBridge.contenitore_globale_oggettoevento25 = new ArrayList<>();
        msBridge.ContenitoreControllerIngressi = new ArrayList<ControllerSchedaIngressi>();
        msBridge.ContenitoreControllerIngressiV30 = new ArrayList<>();
        msBridge.contenitore_card_controller = new ControllerContainer();
        msBridge.contenitoreUtenti = new UserContainer();
    }

    /**
     * Main start-up sequence: graphic controllers, databases, settings, activation key, licence
     * acceptance, the built-in server element, loading of cards and elements, then the controller
     * threads, network addresses, cloud and update threads, and logging. If the licence conditions
     * are refused the process exits with code 0.
     */
    public void InizaTutto() {
        String MomChiaveUnivoca = "";

        // The element and appliance-configuration graphic controllers are created in both modes,
        // because element code may refer to them even when no window exists.
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici = new ControllerDiTuttiiContenitoriElementiGrafici();
        msBridge.ctrlGen = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici);
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance = new ControllerDiTuttiiContenitoriElementiGrafici();
        msBridge.ctrlGen_Config_Appliance = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance);

        if (!msBridge.noSwing) {
            if (Beta) {
                FormBeta finestraBeta = new FormBeta();
                libreriacpsoft.FunzioniVarie.CentraFinestra(finestraBeta);
                finestraBeta.setModal(true);
                finestraBeta.setVisible(true);
            }
        }
        //recupero la disclimer containerVersione
        INConsole.println("BribeLia: V" + msBridge.VersioneCorrenteLetoCrono);
        //chiave univoca prima di tutto
        INConsole.println("BribeLia: " + msBridge.ChiaveUnivocaSistema);
        // The unique key is copied before the database work because the activation password below
        // is built from it; main sets it before calling this method.
        MomChiaveUnivoca = msBridge.ChiaveUnivocaSistema;

        INConsole.println("BribeLia: database connection in progress...");
        // Opens and prepares every SQLite connection; the settings objects loaded next read
        // through those connections, so this call has to come first.
        connetti();
        //Carica altre impostazioni
        msBridge.altre_impostazioni = new Altre_Impostazioni();
        try {
            msBridge.altre_impostazioni.Carica();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        //mi connetto al database delle impostazioni del sistema
        try {
            //connetto il db delle impostazioni del software
            String StringaConnessione3 = "jdbc:sqlite:" + msBridge.UserHomePath + "/BaseDati/ImpSoftware.rsd";
            msBridge.cnn_GeneraleImpostazioniSoftware = DriverManager.getConnection(StringaConnessione3);
            msBridge.cnn_GeneraleImpostazioniSoftware.setAutoCommit(true);

        } catch (SQLException ex) {
            // A failed connection is only reported; Impostazioni_Software.Carica below then runs
            // without it and any SQLException it raises is logged.
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Non Connesso al DB (" + ex.getMessage() + ")");
            }
            INConsole.println("BribeLia: Non Connesso al DB (" + ex.getMessage() + ")");
        }
        msBridge.impostazioniSoftware = new Impostazioni_Software();
        try {
            msBridge.impostazioniSoftware.Carica();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            INConsole.println("BribeLia: load settings ...");
            // The built-in server object is created before the settings load; ReinizializzaTutto
            // later switches it off through setServerAttivo(false).
            msBridge.ServerIntegrato = new AscoltoLeto();

            msBridge.impostazioni = new OggettoImpostazioni();
            //Controllo ed eventualmente carico le impostazioni del server
            //crea la basedati dove ci sono le impostazioni
            msBridge.impostazioni.CaricaNew();

            // An empty project code is replaced by three generated codes joined by hyphens, and
            // SalvaNew stores it so later runs keep the same code.
            if (msBridge.impostazioni.getProjectCode().isEmpty()) {
                INCodeGeneration code = new INCodeGeneration("AAAAA", true);
                msBridge.impostazioni.setProjectCode(code.getNewCode() + "-" + code.getNewCode() + "-" + code.getNewCode());
            }

            msBridge.impostazioni.SalvaNew();
            INConsole.println("BribeLia: Project Code: -> " + msBridge.impostazioni.getProjectCode());
            // The password for this AES object is derived from the unique system key concatenated
            // with the software code, padded or cut to 32 by cpString.setAndChangeToBitString.
            AesCrypto aeskey = new AesCrypto();
            try {

                aeskey.setKeyPassword(cpString.setAndChangeToBitString(MomChiaveUnivoca + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode(), 32));

                String key = "";
                // Demo mode applies only when both the software code and the key are empty; the
                // demo ciphertext msBridge.ChiaveDemo is then decrypted with a password derived
                // from "demo", and ChiaveDemo keeps its value.
                if (msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode().isEmpty() && msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey().isEmpty()) {
                    aeskey.setKeyPassword(cpString.setAndChangeToBitString("demo", 32));

                    key = aeskey.decryptFromHexString(msBridge.ChiaveDemo);
                    INConsole.println("BribeLia: Launch in Demo mode.");
                    if (!msBridge.noSwing) {
                        JOptionPane.showMessageDialog(null, "Chiave in modalita DEMO");
                    }
                } else {
                    INConsole.println("bribelia.Main -> Attivo BribeLia");

                    // A second AES object gets the same derived password as aeskey, so the stored
                    // hex key is decrypted twice with the same password: the inner call by aes and
                    // the outer call by aeskey.
                    AesCrypto aes = new AesCrypto();
                    aes.setKeyPassword(cpString.setAndChangeToBitString(MomChiaveUnivoca + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode(), 32));
                    key = "";

                    INConsole.println("BribeLia Activating KEY - Length -> " + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey().length());
                    key = aeskey.decryptFromHexString(aes.decryptFromHexString(msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey()));

                    // Clearing ChiaveDemo marks a licensed run; later InizaTutto auto-connects the
                    // cards only when ChiaveDemo is empty, so demo runs never open the card
                    // connections here.
                    msBridge.ChiaveDemo = "";
                }
                // The decrypted text is stored in finestrafunzionale, and CaricaControllerSchede
                // later runs it as the SQL query that lists the cards, so a wrong key shows up
                // there as a SQLException.
                msBridge.finestrafunzionale = key;
            } catch (HeadlessException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                if (msBridge.finestrafunzionale == null || msBridge.finestrafunzionale.isEmpty()) {
                    try {

                        INConsole.println("BribeLia: Activation key invalid. Launch in Demo mode.");

                        if (!msBridge.noSwing) {
                            JOptionPane.showMessageDialog(null, "Chiave di attivazione non valida Procedo in modalita DEMO");
                        }
                        aeskey.setKeyPassword(cpString.setAndChangeToBitString("demo", 32));
                        msBridge.finestrafunzionale = aeskey.decryptFromHexString(msBridge.ChiaveDemo);
                    } catch (HeadlessException ex1) {
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        if (!msBridge.noSwing) {
            // The conditions dialog appears only while the setting asks for it; accepting it turns
            // the setting off and saves it, so the dialog is not shown on later starts, while
            // headless mode always counts as accepted.
            if (msBridge.impostazioni.isMostraCondizioni()) {
                PannelloInformazioni p = new PannelloInformazioni();
                p.setModal(true);
                libreriacpsoft.FunzioniVarie.CentraFinestra(p);
                // ModificheInCorso stays true while the modal dialog is open and is reset after
                // setVisible returns.
                msBridge.ModificheInCorso = true;
                p.setVisible(true);
                msBridge.ModificheInCorso = false;
                msBridge.accettaCondizioni = p.isAccettatoLicenza();
                if (msBridge.accettaCondizioni) {
                    msBridge.impostazioni.setMostraCondizioni(false);
                    msBridge.impostazioni.SalvaNew();
                }
            } else {
                msBridge.accettaCondizioni = true;
            }
        } else {
            msBridge.accettaCondizioni = true;
        }
        if (msBridge.accettaCondizioni) {

            //crea l'elemento di sistema Server Integrato
            msBridge.ContenitoreGlobaleElementiV25 = new ContenitoreElementi();
            // Type 3 is the code the TipoElementi table seeded in verificaDataBase labels
            // "Interruttore"; the group id -999, commanded index -1 and zero maximum time are the
            // fixed values for this built-in element.
            msBridge.elServerIntegrato = new Element25(3, "ServerIntegrato", null);
            msBridge.elServerIntegrato.setName("ElementoServerIntegrato");
            msBridge.elServerIntegrato.setId_Lista_elementi_gruppo(-999L);
            msBridge.elServerIntegrato.setIndiceElementoComandato(-1);
            msBridge.elServerIntegrato.setTempoMassimoInterruttoreTempo(0L);
            msBridge.ContenitoreGlobaleElementiV25.add(msBridge.elServerIntegrato);
            // Loads custom log controllers, cards, plugin elements, database elements and their
            // saved status, through a modal dialog in desktop mode or directly in headless mode;
            // it must finish before the controller threads below start.
            MascheraImpostazioni();

            if (!msBridge.noSwing) {
                // The log window exists only in desktop mode; headless runs write to INConsole
                // instead.
                msBridge.FinestraLogSistema = new FinestraLog();
            }
            fn = null;
            if (!msBridge.noSwing) {
                fn = new Principale25();
                fn.setIconImage(msBridge.IconaLetoCrono.getImage());
                fn.setSize(850, 650);
                fn.setIo(fn);
                libreriacpsoft.FunzioniVarie.CentraFinestra(fn);
                //evento di connessione o disconnessione appliance
                if (GUIContext.getCurrentlyConnectedAppliance() != null) {
                    msBridge.appliance_connesso = true;
                    fn.getjPanel_Appliance().setVisible(true);
                    fn.getjLabelSerialeAppliance().setText(GUIContext.getCurrentlyConnectedAppliance().getSerialNumber());
                } else {
                    msBridge.appliance_connesso = false;
                    fn.getjPanel_Appliance().setVisible(true);
                    fn.getjLabelSerialeAppliance().setText("No present");
                }
                fn.setVisible(true);
            }
            // Card connections start automatically only on a licensed run, as ChiaveDemo is empty
            // only after a real key was used, and only when the auto-connect setting is on; the
            // window checkbox is shared first so the connection thread can reflect its state.
            if (msBridge.ChiaveDemo.isEmpty() && msBridge.impostazioni.isAutoConnectSchede()) {
                if (fn != null) {
                    msBridge.checkBoxFromControll = fn.getjCheckBoxAttivaController();
                }
                //Apro la connessione con i controllers di relè
                new AvviaConnessioneSchede().start();
            }
            // Users are loaded through cnn_Generale1, which after connetti is the single shared
            // connection to the main element database.
            msBridge.contenitoreUtenti.load(msBridge.cnn_Generale1);

            // Each controller thread is named before start so the names appear in the diagnostic
            // messages of ReinizializzaTutto; these threads are not added to ContenitoreThread
            // here.
            ControlloreParallelo controllo = new ControlloreParallelo();
            controllo.setName("Controllore");
            controllo.start();
            msBridge.controller_log.setName("Controller Log");
            msBridge.controller_log.start();

            INConsole.println("BribeLia: Controller Log Started !!!");

            msBridge.controller_ingressi.setName("Controller Ingressi");
            msBridge.controller_ingressi.start();
            INConsole.println("BribeLia: Controller digital input Started !!!");

            msBridge.controller_ingressi_V31.setName("Controller Ingressi V31");
            msBridge.controller_ingressi_V31.start();
            INConsole.println("BribeLia: Controller digital input V31 Started !!!");

            msBridge.controller_ingressi_analogici.setName("Controller ingressi analogici");
            msBridge.controller_ingressi_analogici.start();
            INConsole.println("BribeLia: Controller analogic input  Started !!!");

            msBridge.controller_ingressi_rfid.setName("Controller rfid");
            msBridge.controller_ingressi_rfid.start();
            INConsole.println("BribeLia: Controller Log Started !!!");
            msBridge.controller_ingressi_pulsante_auto.setName("Controller auto input");
            msBridge.controller_ingressi_pulsante_auto.start();
            INConsole.println("BribeLia: Controller auto input Started !!!");

            msBridge.controller_letocrono_live.setName("Controller LetoCrono Alive");
            msBridge.controller_letocrono_live.start();
            INConsole.println("BribeLia: Controller LetoCrono Alive Started !!!");
            msBridge.controller_gc.setName("Controlle GC");
            msBridge.controller_gc.start();
            INConsole.println("BribeLia: Controller GC Started !!!");

            INConsole.println("BribeLia: loading controller events...");
            msBridge.controller_richieste_eventi.setName("Controller Eventi");
            msBridge.controller_richieste_eventi.start();


            // First entry sent through the log scheduler created in connetti, recording that the
            // server has started.
            msBridge.schedulatore_log.inviaRichiesta("BribeLia Server Started !!!", 0L, 0, 0.0, "", 0L, false, "");
            INConsole.println("BribeLia: --------------------------------------------------------");
            INConsole.println("BribeLia: Personal Code: " + msBridge.ChiaveUnivocaSistema);
            INConsole.println("BribeLia: --------------------------------------------------------");
            //GESTIONE WEB CLOUD
            INAddressDiscovery dis = new INAddressDiscovery();
            // Headless mode takes the server address from the eth0 interface name (args[4] or a
            // default) and the card-controller address from the push-notification setting, or from
            // eth1 when that setting is empty; desktop mode uses the configured listening
            // interface and the setting unchanged.
            if (msBridge.noSwing) {

                msBridge.bribelia_ip = dis.getIpFromInterfaceName(msBridge.nameeth0);
                if (msBridge.impostazioni.getIp_server_push_notification().isEmpty()) {
                    msBridge.bribelia_card_controller_ip = dis.getIpFromInterfaceName(msBridge.nameeth1);
                } else {
                    msBridge.bribelia_card_controller_ip = msBridge.impostazioni.getIp_server_push_notification();
                }
            } else {
                msBridge.bribelia_ip = dis.getIpFromInterfaceName(msBridge.impostazioni.getInterfaccia_ascolto());
                msBridge.bribelia_card_controller_ip = msBridge.impostazioni.getIp_server_push_notification();
            }
            // The port is stored as text, for example 8080 becomes "8080", alongside the IP string
            // for the console banner.
            msBridge.bribelia_port = String.valueOf(msBridge.impostazioni.getPortaAscoltoServerIntegrato());
            INConsole.println("BribeLia:  IP Address : " + msBridge.bribelia_ip + " port: " + msBridge.bribelia_port);
            INConsole.println("BribeLia: ----------------------------");
            INConsole.println("BribeLia: BribeLia Server Started !!!");
            INConsole.println("BribeLia: ----------------------------");

            //lancio il controller di BribeLia Cloud
            ControllerBribeLiaCloud controllerCloud = new ControllerBribeLiaCloud();
            controllerCloud.start();
            msBridge.ContenitoreThread.add(controllerCloud);
            ControllerSoftwareUpdate sofwareupdate = new ControllerSoftwareUpdate();
            sofwareupdate.start();
            msBridge.ContenitoreThread.add(sofwareupdate);

            if (msBridge.noSwing) {
                try {
                    // Resetting the LogManager removes all java.util.logging handlers, so the
                    // Logger calls throughout this class print nothing unless the debug flag of
                    // the software directive (headless) or of the software settings (desktop) is
                    // on.
                    if (!msBridge.softwareDirective.isEnableLoggingDebug()) {
                        LogManager.getLogManager().reset();
                    }
                    // Writing "1" after all services have started is the counterpart of the "0"
                    // written at the start of PrimaInizializzazione in headless mode.
                    LedControll("1");
                } catch (Exception e) {
                    INConsole.println("BribeLia: " + e.getMessage());
                }

            } else {
                msBridge.BlueLedAttivo = true;
                if (!msBridge.impostazioniSoftware.isAbilitaLoggingDebug()) {                    
                    LogManager.getLogManager().reset();
                }
            }
        } else {
            // Refusing the licence conditions ends the process with status 0 before any element or
            // controller thread is loaded or started.
            System.exit(0);
        }

    }

    /**
     * Overwrites a fixed file with the given text; FileWriter truncates the file first, so after
     * the call it holds exactly value, such as "0" or "1".
     */
    private void LedControll(String value) {
        FileWriter wri = null;
        try {
            File f = new File("/root/BaseDati/etc/vpn/led/led2");

            wri = new FileWriter(f);

            wri.write(value);
            wri.close();

        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (wri != null) {
                try {
                    wri.close();
                } catch (IOException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Reads a semicolon-separated list of class names from the settings, creates each class
     * through its no-argument constructor, names the thread after the class, stores it and calls
     * init; starting the threads is left to AvviaTuttiControlliCustom.
     */
    public void CaricaContenitoreCustomLog() {
        // split always returns at least one element, since an empty setting gives one empty
        // string, so the "try to load" message prints even when no controller is configured, and
        // empty names are skipped below.
        String[] lista_classi = msBridge.impostazioni.getList_custom_main_thread_log().split(";");
        if (lista_classi.length > 0) {
            INConsole.println("BribeLia: try to load the custom log controller....");
        }

        for (String string : lista_classi) {
            try {
                try {
                    if (!string.isEmpty()) {
                        // A class that cannot be found or built is logged and skipped, so one bad
                        // name does not stop the others from loading; a class that is not a
                        // custom_thread_controller_log fails the cast with ClassCastException,
                        // which neither catch handles.
                        custom_thread_controller_log controller = (custom_thread_controller_log) Class.forName(string).newInstance();

                        controller.setName(string);
                        // The controller is stored before init runs, so it stays in the list, and
                        // will later be started and closed, even if init misbehaves.
                        msBridge.contenitore_custom_main_thread_log.add(controller);
                        INConsole.println("BribeLia: controller log -> " + string + " - loaded.");
                        controller.init();
                    }
                } catch (InstantiationException | IllegalAccessException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Loads the card-controller plugins from their JARs; CaricaControllerSchede calls it first
     * because it asks this container for a new instance per card class.
     */
    public void CaricaContenitoreCardController() {
        try {
            try {
                msBridge.contenitore_card_controller.LoadJarsFromCardPlungin();
            } catch (URISyntaxException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Loads the plugin element classes; CaricaImpostazioniNoSwing calls it before caricaElementi,
     * which asks this container for type-14 elements by name.
     */
    public void CaricaContenitoreElementV31() {
        try {
            try {
                msBridge.contenitore_element_V4.LoadJarsFromCardPlungin();
            } catch (URISyntaxException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Starts every loaded custom log controller once per process; the atomic flag is set after the
     * loop, and a start that throws, such as starting an already started thread, is logged without
     * stopping the rest.
     */
    public void AvviaTuttiControlliCustom() {
        if (!msBridge.ControllerCustomAvviati.get()) {
            Iterator<custom_thread_controller_log> it = msBridge.contenitore_custom_main_thread_log.iterator();
            while (it.hasNext()) {
                try {
                    custom_thread_controller_log object = it.next();
                    object.start();
                    INConsole.println("BribeLia: controller log -> " + object.getName() + " - Started.");
                } catch (Exception e) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            msBridge.ControllerCustomAvviati.set(true);
        }
    }

    /**
     * Stops all running work for a restart: flags every thread to stop, switches off the built-in
     * server, interrupts the registered threads, closes the custom log controllers and finally
     * closes all databases. Each wait loop polls every 200 ms and gives up after 30 seconds.
     */
    public void ReinizializzaTutto() {
        boolean tuttimorti = false;

        try {
            // FermaTuttiThread is the shared stop flag; it is set before any interrupt so threads
            // that check it between waits end on their own.
            msBridge.FermaTuttiThread = true;
            msBridge.ServerIntegrato.setServerAttivo(false);
            
            Iterator<Thread> it = msBridge.ContenitoreThread.iterator();
            while (it.hasNext()) {
                Thread object = it.next();
                if (object != null) {
                    if (object.isAlive()) {
                        object.interrupt();
                    }
                }
            }
            // Each pass re-interrupts any thread still alive and clears tuttimorti; the loop ends
            // when a whole pass finds none alive, or after more than 30000 ms, which is 150 passes
            // of 200 ms plus checking time.
            long inizio = System.currentTimeMillis();
            while (!tuttimorti) {
                tuttimorti = true;

                Iterator<Thread> it1 = msBridge.ContenitoreThread.iterator();
                while (it1.hasNext()) {
                    Thread object = it1.next();
                    if (object != null) {
                        if (object.isAlive()) {
                            tuttimorti = false;
                            object.interrupt();
                        }
                        if (object.isAlive()) {
                            INConsole.println("BribeLia: Ancora vivo-> " + object.getName());

                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
                if ((System.currentTimeMillis() - inizio) > 30000) {
                    break;
                }
            }

            // Same wait pattern for the custom log controllers: close is called on each one every
            // pass, then interrupt if it is still alive, until all have ended or 30 seconds pass.
            tuttimorti = false;
            inizio = System.currentTimeMillis();
            while (!tuttimorti) {
                tuttimorti = true;

                for (custom_thread_controller_log controller : msBridge.contenitore_custom_main_thread_log) {
                    INConsole.println("BribeLia: closing custom controller log ->" + controller.getClass().getCanonicalName());
                    controller.close();
                    if (controller.isAlive()) {
                        tuttimorti = false;
                        controller.interrupt();
                    }

                    if (controller != null && controller.isAlive()) {
                        INConsole.println("BribeLia: Ancora vivo-> " + controller.getClass().getCanonicalName());
                    }

                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
                if ((System.currentTimeMillis() - inizio) > 30000) {
                    break;
                }
            }

            // A last close and interrupt is sent to every custom controller, whether the previous
            // loop ended normally or timed out.
            for (custom_thread_controller_log controller : msBridge.contenitore_custom_main_thread_log) {
                INConsole.println("BribeLia: closing custom controller log ->" + controller.getClass().getCanonicalName());
                controller.close();
                controller.interrupt();
                controller = null;
            }
            INConsole.println("BribeLia: Reinitialized!!!");
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Outside the try, so the databases are closed even when stopping the threads threw.
        msBridge.CloseAllDB();

    }

    
    /**
     * Builds the physical I/O arrays from the card list: a first pass over the query sums relays,
     * inputs and cards to size the arrays, and a second pass fills them card by card, asking each
     * card's plugin controller for the type and description of every channel.
     */
    public void CaricaControllerSchede() {
        try {
            //connetto il driver di controllo schede
            CaricaContenitoreCardController();
            //Carica lo stato dei relè
            Statement lettore = null;
            lettore = msBridge.cnn_GeneraleTemp.createStatement();
            INConsole.println("BribeLia.Main.CaricaControllerSchede() -> " + msBridge.finestrafunzionale);
            // The query is the decrypted activation text stored in finestrafunzionale by
            // InizaTutto, so cards can only be read after a valid demo or licence key has been
            // decrypted.
            ResultSet rs = lettore.executeQuery(msBridge.finestrafunzionale);
            int numRele = 0;
            int numIngressi = 0;
            int numSchede = 0;
            // Example: two cards with 8 relays and 4 inputs and with 16 relays and 8 inputs give
            // numRele 24, numIngressi 12 and numSchede 2. JDBC matches column labels without
            // regard to case, so "numero_Ingressi" and "Numero_Ingressi" read the same column.
            while (rs.next()) {
                INConsole.println("BribeLia: Load " + rs.getString("Etichetta_Scheda")+" - "+rs.getString("IndirizzoScheda"));
                numRele += rs.getInt("Numero_Rele");
                numIngressi += rs.getInt("numero_Ingressi");
                numSchede++;
            }
            //creo i vettori degli ingressi e del rele
            msBridge.physical_Out = new PhysicalOutput[numRele];
            msBridge.physical_In = new PhysicalInput[numIngressi];
            msBridge.physical_card = new CardObject[numSchede];

            rs.close();
            lettore.close();
            int indiceRele = 0;
            int indiceIngressi = 0;
            int indiceScheda = 0;
            Statement lettore2 = msBridge.cnn_GeneraleTemp.createStatement();
            ResultSet rs2 = null;
            rs2 = lettore2.executeQuery(msBridge.finestrafunzionale);
            while (rs2.next()) {
                // Relays and inputs get global indices that keep running across cards: with the
                // example above, the first card fills outputs 0 to 7, numbered 0 to 7 on the card,
                // and the second fills 8 to 23, numbered 0 to 15.
                int ni = rs2.getInt("Numero_Ingressi");
                int nr = rs2.getInt("Numero_Rele");
                //AGGIUNGO GLI OGGETTI CARD
                try {
                    msBridge.physical_card[indiceScheda] = new CardObject(rs2.getString("Etichetta_Scheda"));
                    msBridge.physical_card[indiceScheda].setId_card(rs2.getInt("id_schede"));
                    msBridge.physical_card[indiceScheda].setN_input(ni);
                    msBridge.physical_card[indiceScheda].setN_out(nr);
                    msBridge.physical_card[indiceScheda].setIP_Schede(rs2.getString("IndirizzoScheda"));
                    msBridge.physical_card[indiceScheda].setRefreshRate(rs2.getLong("n1"));
                    // A card class is set only when s1 is present, not empty and not
                    // "card.lchw_old"; otherwise the CardObject keeps whatever default class its
                    // constructor sets.
                    if (rs2.getString("s1") != null &&
                            !rs2.getString("s1").isEmpty() &&
                            !rs2.getString("s1").equalsIgnoreCase("card.lchw_old")) {
                        msBridge.physical_card[indiceScheda].setClassCardController(rs2.getString("s1"));
                    }
                    //scorro i rele
                    for (int nrel = 0; nrel < nr; nrel++) {
                        msBridge.physical_Out[indiceRele] = new PhysicalOutput();
                        msBridge.physical_Out[indiceRele].setEtichettaScheda(rs2.getString("Etichetta_Scheda"));
                        msBridge.physical_Out[indiceRele].setId_Rele(indiceRele);
                        msBridge.physical_Out[indiceRele].setNumeroRele(nrel);
                        msBridge.physical_Out[indiceRele].setReleAttivo(false);
                        msBridge.physical_Out[indiceRele].setIndirizzoScheda(rs2.getString("IndirizzoScheda"));
                        msBridge.physical_Out[indiceRele].setOutputType(InputOutputType.DIGIT);
                        // A new plugin instance is requested for every channel; only its channel
                        // description is read, and the instance is not kept.
                        LCControllerInterface cardcontroller = msBridge.contenitore_card_controller.getNewIstanceFromCardName(msBridge.physical_card[indiceScheda].getClassCardController());
                        try {
                            msBridge.physical_Out[indiceRele].setOutputType(cardcontroller.getOutputValue().get(nrel).getType());
                            msBridge.physical_Out[indiceRele].setDescriptionOutputType(cardcontroller.getOutputValue().get(nrel).getDescriptionType());
                            msBridge.physical_Out[indiceRele].setOutputValue(cardcontroller.getOutputValue().get(nrel));
                        } catch (Exception e) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                        }
                        indiceRele++;
                    }

                    // Inputs follow the same pattern: digital type and the description "Ingresso
                    // digitale" first, then the plugin's channel data if it provides that index,
                    // with failures only printed.
                    for (int nIng = 0; nIng < ni; nIng++) {
                        msBridge.physical_In[indiceIngressi] = new PhysicalInput();
                        msBridge.physical_In[indiceIngressi].setEtichettaScheda(rs2.getString("Etichetta_Scheda"));
                        msBridge.physical_In[indiceIngressi].setid_Ingresso(indiceIngressi);
                        msBridge.physical_In[indiceIngressi].setNumeroIngresso(nIng);
                        msBridge.physical_In[indiceIngressi].getIngressoChiuso().set(false);
                        msBridge.physical_In[indiceIngressi].setIndirizzoScheda(rs2.getString("IndirizzoScheda"));
                        LCControllerInterface cardcontroller = msBridge.contenitore_card_controller.getNewIstanceFromCardName(msBridge.physical_card[indiceScheda].getClassCardController());
                        msBridge.physical_In[indiceIngressi].setInputType(InputOutputType.DIGIT);
                        msBridge.physical_In[indiceIngressi].setDescriptionInputType("Ingresso digitale");
                        try {

                            msBridge.physical_In[indiceIngressi].setInputType(cardcontroller.getInputValue().get(nIng).getType());

                            msBridge.physical_In[indiceIngressi].setDescriptionInputType(cardcontroller.getInputValue().get(nIng).getDescriptionType());
                            msBridge.physical_In[indiceIngressi].setInputValue(cardcontroller.getInputValue().get(nIng));

                        } catch (Exception e) {
                            INConsole.println("bribelia.Main.CaricaControllerSchede()-> " + e.getMessage());


                        }
                        indiceIngressi++;
                    }
                    // A SQLException while reading one card is logged and that card's index is not
                    // advanced, so the next card overwrites its slot and the last slots of the
                    // arrays stay null.
                    indiceScheda++;
                } catch (SQLException e) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                }
            }
            rs2.close();
            lettore2.close();
        } catch (SQLException ex) {
            // A query failure, such as an undecryptable key giving text that is not valid SQL,
            // sets ErroreScompattazioneChiave, which makes CaricaStatoRele return at once.
            msBridge.ErroreScompattazioneChiave = true;
            Logger.getLogger(CaricaImpostazioni.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    
    /**
     * Builds one Element25 per row of the given query, fills its fields from the generic text,
     * number and boolean columns according to its type, adds it to the global container and
     * registers it with the controllers. Expressions are initialised only after every row is
     * loaded.
     */
    public void caricaElementi(String sql) {
        try {
            Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();

            ResultSet rs = lettore.executeQuery(sql);
            // The start-up flag is true while elements are loaded and reset at the end of the
            // method; a load failure exits the process before it is reset.
            msBridge.AvvioLetoCronoInCorso.set(true);
            //carico gli elementi
            while (rs.next()) {
                msElementV4 elementV4 = null;
                //controllo se questo è un elemento della classLoader dinamico. Si lancia una solo per evitare problemi negli altri caricamenti
                if (rs.getInt("tipo") == 14) {
                    if (rs.getString("CampoTestoN") != null && !rs.getString("CampoTestoN").isEmpty()) {
                        elementV4 = msBridge.contenitore_element_V4.getNewIstanceFromElementName(rs.getString("CampoTestoN"));
                    }
                }
                Element25 el = new Element25(rs.getInt("tipo"), rs.getString("Etichetta"), elementV4);

                el.setName(rs.getString("etichetta"));
                el.setId_Lista_elementi_gruppo(rs.getLong("id_lista_elementi_gruppo"));
                INConsole.println("BribeLia: Load " + " - id " + el.getId_Lista_elementi_gruppo() + " - " + el.getEtichettaElemento());
                
                //qui setto all'elemento il sottogruppo a quello che gli compete
                Statement lettorecategoria = msBridge.cnn_GeneraleTemp.createStatement();
                // The category label comes from the element row whose id equals this element's
                // id_Gruppo, which after the migration in verificaDataBase is a group element; no
                // match gives "Home". A null id_Gruppo makes toString throw, which ends in exit
                // 104.
                ResultSet rs_cat = lettorecategoria.executeQuery("Select Etichetta from lista_elementi_gruppo where id_lista_elementi_gruppo=" + rs.getObject("id_Gruppo").toString());
                if (rs_cat.next()) {
                    el.setDescrizione_Categoria(rs_cat.getString("Etichetta"));
                } else {
                    el.setDescrizione_Categoria("Home");
                }
                el.setId_Categoria(rs.getInt("id_Gruppo"));
                rs_cat.close();
                lettorecategoria.close();

                // b1 marks the element as exposed on the web; the symbol is reset to empty here
                // and reassigned from CampoTestoI after the switch.
                el.setEsponiSuWeb(rs.getBoolean("b1"));
                el.setSimbolo_Valore("");
                if (rs.getString("CampoTestoS") != null) {
                    
                    el.setPercorsoInChiaroElemento(rs.getString("CampoTestoS"));
                    
                }
                if (rs.getString("CampoTestoU") != null) {
                    el.getVariabiliElemento().setElementAlias(rs.getString("CampoTestoU"));
                }
                //gestione della voce "mantieni l'ultimo stato nelle azioni all'avvio"
                if (rs.getString("CampoTestoV") != null && rs.getString("CampoTestoV").equalsIgnoreCase("y")) {
                    el.setRipristina_ultimo_stato_durante_riavvio(true);
                }
                el.setValoreMinimoConversione(rs.getBoolean("b2"));
                //carico tutti i valori dell'elemento
                //a seconda del tipo di elemento lo setto.
                switch (el.getTipoElemento()) {
                    case 2:
                        //elemento di tipo schedulatore
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            el.setTimerDal(sdf.parse(rs.getString("sc_da")));
                            el.setTimerAl(sdf.parse(rs.getString("sc_a")));
                            el.setOraDal(libreriacpsoft.FunzioniVarie.AggiustaTempoCalendari(rs.getString("ora_da")));
                            el.setOraAl(libreriacpsoft.FunzioniVarie.AggiustaTempoCalendari(rs.getString("ora_a")));
                            el.setGiorni_Settimana(rs.getString("CampoTestoG"));
                            //leggo b3 che definisce se l'elemento prende in considerazione
                            //il  giorno dopo e spicemente quando si và a cavallo della mezzanotte
                            el.setOraDelGionoDopo(rs.getBoolean("b3"));
                        } catch (ParseException ex) {
                            Logger.getLogger("Carico Elemento Timer").log(Level.SEVERE, null, ex);
                        }
                        break;
                    case 5:
                        el.setBistabile(rs.getBoolean("MonoBis"));
                        el.setContaFinoA(rs.getInt("CampoTestoC"));
                        el.setTempoAttivaIngresso(rs.getInt("n2"));
                        el.setTempoDisattivaIngresso(rs.getInt("n3"));
                        break;
                    case 6:
                        el.setConteggioCrescente(rs.getBoolean("b5"));
                        break;
                    case 7:
                        // For the analogue input, "-1" in CampoTestoM means unset and gives 0 for
                        // both the maximum and the minimum; an empty string gives 0, and other
                        // text must parse as a double or the NumberFormatException ends in exit
                        // 104.
                        if (rs.getString("CampoTestoM") != null) {
                            if (!rs.getString("CampoTestoM").equalsIgnoreCase("-1")) {
                                
                                if (!rs.getString("CampoTestoM").isEmpty()) {
                                    el.setValore_Max_10V(Double.valueOf(rs.getString("CampoTestoM")));
                                } else {
                                    el.setValore_Max_10V(0);
                                }
                                if (rs.getString("CampoTestoN") != null) {
                                    if (!rs.getString("CampoTestoN").isEmpty()) {
                                        el.setValore_Min_0V(Double.valueOf(rs.getString("CampoTestoN")));
                                    } else {
                                        el.setValore_Min_0V(0);
                                    }
                                } else {
                                    el.setValore_Min_0V(0);
                                }
                            } else {
                                el.setValore_Max_10V(0);
                                el.setValore_Min_0V(0);
                            }

                        }
                        // The conversion value follows the same "-1" or empty means 0 rule; the
                        // minimum alone catches bad numbers and falls back to 0, while a bad
                        // CampoTestoH aborts the load.
                        if (rs.getString("CampoTestoH") != null) {
                            
                            if (!rs.getString("CampoTestoH").equalsIgnoreCase("-1")) {
                                
                                if (!rs.getString("CampoTestoH").isEmpty()) {
                                    el.setValoreConversione(Integer.valueOf(rs.getString("CampoTestoH")));
                                } else {
                                    el.setValoreConversione(0);
                                }
                                if (rs.getString("CampoTestoP") != null) {
                                    if (!rs.getString("CampoTestoP").isEmpty()) {
                                        try {
                                            el.setValoreConversioneMin(Integer.valueOf(rs.getString("CampoTestoP")));
                                        } catch (Exception e) {
                                            el.setValoreConversioneMin(0);
                                        }
                                    } else {
                                        el.setValoreConversioneMin(0);
                                    }
                                } else {
                                    el.setValoreConversioneMin(0);
                                }
                            } else {
                                el.setValoreConversione(0);
                                el.setValoreConversioneMin(0);
                            }
                        }
                   
                        // CampoTestoZ holds the averaging time in seconds, with "-1" or empty
                        // giving 0; when the column is null the setter is not called.
                        if (rs.getString("CampoTestoZ") != null) {
                            if (!rs.getString("CampoTestoZ").equalsIgnoreCase("-1")) {                                
                                if (!rs.getString("CampoTestoZ").isEmpty()) {
                                    el.setSecondiTempoMedia(Integer.valueOf(rs.getString("CampoTestoZ")));
                                } else {
                                    el.setSecondiTempoMedia(0);
                                }
                            } else {
                                el.setSecondiTempoMedia(0);
                            }
                        }
                        break;
                    case 8:
                        el.setValore_Analogico_Ingresso_Pulsante_Auto(rs.getInt("n5"));
                        break;
                    case 9:
                        //qui devo impostare le caratteristiche del monitor btatus
                        val_monitor_stato valori = new val_monitor_stato();
                        valori.setMultilinea(rs.getBoolean("b3"));
                        valori.setMostraDataOra(rs.getBoolean("b4"));
                        valori.setTestoDaMostrare("");
                        el.setVal_StatusMonitor(valori);
                        break;
                    case 10:
                        //qui devo impostare le caratteristiche di Send Message
                        String[] MomStringa = null;
                        val_send_message valori_msg = new val_send_message();
                        // CampoTestoO is a list of monitor numbers separated by "/" that
                        // verificaDataBase makes start with "/". Example: "/3/7" splits into ["",
                        // "3", "7"]; the loop starts at 1, so the array is [0, 3, 7] and its first
                        // slot is unused.
                        if (rs.getString("CampoTestoO") != null && !rs.getString("CampoTestoO").isEmpty()) {
                            MomStringa = rs.getString("CampoTestoO").split("/");
                            int[] momNumeri = new int[MomStringa.length];
                            for (int i = 1; i < MomStringa.length; i++) {
                                momNumeri[i] = Integer.valueOf(MomStringa[i]);
                            }
                            valori_msg.setAzzera_Monitor_Stato(rs.getBoolean("b5"));
                            valori_msg.setListaMonitorPuntati(momNumeri);
                        }
                        if (rs.getString("CampoTestoN") != null) {
                            
                            if (!rs.getString("CampoTestoN").equalsIgnoreCase("-1")) {
                                valori_msg.setTestoDaInviare(rs.getString("CampoTestoN"));
                            } else {
                                valori_msg.setTestoDaInviare("");
                            }
                        }
                        if (rs.getString("CampoTestoP") != null && !rs.getString("CampoTestoP").isEmpty()) {
                            // Recipient lists drop newlines and split on commas; verificaDataBase
                            // turns semicolons into commas for type 10 rows in desktop mode.
                            // Example: "x,\ny" gives ["x", "y"].
                            valori_msg.setElentoDestinatari(rs.getString("CampoTestoP").replaceAll("\n", "").split(","));
                        }
                        if (rs.getString("CampoTestoQ") != null && !rs.getString("CampoTestoQ").isEmpty()) {
                            valori_msg.setOggetto_EMAIL(rs.getString("CampoTestoQ"));
                        }
                        if (rs.getString("CampoTestoC") != null && !rs.getString("CampoTestoC").isEmpty()) {
                            valori_msg.setIndirizzoURL(rs.getString("CampoTestoC"));
                        }
                        if (rs.getString("CampoTestoG") != null && !rs.getString("CampoTestoG").isEmpty()) {
                            valori_msg.setUtente_and_Password(rs.getString("CampoTestoG"));
                        }
                        if (rs.getString("CampoTestoD") != null && !rs.getString("CampoTestoD").isEmpty()) {
                            valori_msg.setComandoLetoCronoAppliance(rs.getString("CampoTestoD"));
                        }
                        if (rs.getString("CampoTestoT") != null && !rs.getString("CampoTestoT").isEmpty()) {
                            valori_msg.setOggetto_Notifiche_Cloud(rs.getString("CampoTestoT"));
                        }
                        if (rs.getString("CampoTestoZ") != null && !rs.getString("CampoTestoZ").isEmpty()) {
                            valori_msg.setElencoDestinatariNotifiche(rs.getString("CampoTestoZ").replaceAll("\n", "").split(","));
                        }

                        el.setVal_SendMessage(valori_msg);
                        //send_message                        
                        break;
                    case 12:
                        el.setBistabile(rs.getBoolean("MonoBis"));
                        el.setValoreIngressoRFID_ATTIVA(rs.getString("CampoTestoC"));
                        break;
                    // The expression object needs the element itself; only its text is set here,
                    // and InizializzaExpression is called after the loop once every element
                    // exists.
                    case 13:
                        //qui inizializzo le espressioni elemento
                        Espressioni_Elemento ex = new Espressioni_Elemento(el);
                        el.setEspressioni_Elemento(ex);
                        if (rs.getString("CampoTestoN") != null) {
                            if (!rs.getString("CampoTestoN").equalsIgnoreCase("-1")) {
                                ex.setTestoEspressioni(rs.getString("CampoTestoN"));
                            } else {
                                ex.setTestoEspressioni("");
                            }
                        }
                        break;
                }

                // For every type, CampoTestoD and CampoTestoE give the analogue range as text,
                // with "-1" or empty stored as "0"; JDBC label matching ignores case, so
                // CampoTEstoD is the same column.
                if (rs.getString("CampoTEstoD") != null) {
                    
                    if (!rs.getString("CampoTestoD").equalsIgnoreCase("-1")) {
                       
                        if (!rs.getString("CampoTestoD").isEmpty()) {
                            el.setValoreAnalogicoDa(rs.getString("CampoTestoD"));
                        } else {
                            el.setValoreAnalogicoDa("0");
                        }
                    } else {
                        el.setValoreAnalogicoDa("0");
                    }

                }
                if (rs.getString("CampoTestoE") != null) {
                    
                    if (!rs.getString("CampoTestoE").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoE").isEmpty()) {
                            el.setValoreAnalogicoA(rs.getString("CampoTestoE"));
                        } else {
                            el.setValoreAnalogicoA("0");
                        }
                    } else {
                        el.setValoreAnalogicoA("0");
                    }

                }
                // CampoTestoF and CampoTestoA store indices of commanded elements; "-1" or empty
                // leave -1, and non-numeric text throws NumberFormatException, which ends in exit
                // 104.
                if (rs.getString("CampoTEstoF") != null) { 
                    if (!rs.getString("CampoTestoF").equalsIgnoreCase("-1")) {
                        
                        if (!rs.getString("CampoTestoF").isEmpty()) {
                            el.setIndiceElementoComandatoPulsante(Integer.valueOf(rs.getString("CampoTestoF")));
                        } else {
                            el.setIndiceElementoComandatoPulsante(-1);
                        }
                    } else {
                        el.setIndiceElementoComandatoPulsante(-1);
                    }
                }
                if (rs.getString("CampoTestoI") != null) {
                    el.setSimbolo_Valore(rs.getString("CampoTestoI"));
                } else {
                    el.setSimbolo_Valore("");
                }
                // The analogue tolerance catches bad numbers itself and falls back to 0, like
                // CampoTestoP, rather than aborting the load.
                if (rs.getString("CampoTestoL") != null) {
                    if (!rs.getString("CampoTestoL").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoL").isEmpty()) {
                            try {
                                el.setTolleranza_ing_Ana(Integer.valueOf(rs.getString("CampoTestoL")));
                            } catch (Exception ex) {
                                el.setTolleranza_ing_Ana(0);
                            }
                        } else {
                            el.setTolleranza_ing_Ana(0);
                        }
                    } else {
                        el.setTolleranza_ing_Ana(0);
                    }
                }
                if (rs.getString("CampoTestoA") != null) {
                    if (!rs.getString("CampoTestoA").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoA").isEmpty()) {
                            el.setIndiceElementoComandato(Integer.valueOf(rs.getString("CampoTestoA")));
                        } else {
                            el.setIndiceElementoComandato(-1);
                        }
                    } else {
                        el.setIndiceElementoComandato(-1);
                    }
                }
                // CampoTestoB is read as a long; SQLite converts stored text digits, so "0" gives
                // 0.
                el.setTempoMassimoInterruttoreTempo(rs.getLong("CampoTestoB"));
                el.setTipoInvioMessaggio(rs.getInt("n1"));
                // settaTool runs after all fields are set, so it works from the final values, and
                // loadModelBaseElement follows.
                el.settaTool();
                el.setTempoLog(rs.getLong("n4"));
                //qui va a leggere l'evenutale modello se va configurato.
                el.loadModelBaseElement();
                // The element is added before it is registered with the controllers, so it is
                // already in the container when they receive it.
                msBridge.ContenitoreGlobaleElementiV25.add(el);
                //qui controllo se va aggiunto al ListenerGrup verifica se deve essere aggiunto cioè
                FunzioniVarie.AggiungiElementoAiController(el);
            }

            rs.close();
            lettore.close();
            // Expressions are initialised in a separate pass because an expression may refer to
            // elements that appear later in the query order.
            for (int i = 0; i < msBridge.ContenitoreGlobaleElementiV25.size(); i++) {
                Element25 momele = msBridge.ContenitoreGlobaleElementiV25.get(i);
                if (momele.getTipoElemento() == 13) {
                    momele.getEspressioni_Elemento().InizializzaExpression(null);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("Primo Avvio nel Main").log(Level.SEVERE, null, ex);

            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Ci sono stati problemi durante il caricamento delle impostazione dal DB!!!");
            }
            System.exit(103);
        } catch (Exception ex) {
            Logger.getLogger("Primo Avvio nel Main").log(Level.SEVERE, null, ex);

            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Ci sono stati problemi durante il caricamento degli elementi!!!");
            }
            System.exit(104);
        }
        // Custom log controllers start only after every element has loaded; the once-only flag
        // stops a second call from starting them again.
        AvviaTuttiControlliCustom();
        //Fine caricamento Oggetto eventi
        msBridge.AvvioLetoCronoInCorso.set(false);
    }

    /**
     * Applies the saved status of each element: normal elements get their NC flag and are switched
     * on or off at once, while actions (type 4) and expressions (type 13) flagged attivasempre are
     * collected and switched on later, expressions before actions, followed by restoring element
     * states from the log.
     */
    public void CaricaStatoRele(String sql) {
        // Skipped entirely when the card query failed, since the key text that produced it could
        // not be used.
        if (msBridge.ErroreScompattazioneChiave) {
            return;
        }
        List<Element25> soloAzioni = new ArrayList<Element25>();
        List<Element25> soloExpression = new ArrayList<Element25>();
        msBridge.AvvioLetoCronoInCorso.set(true);
        Element25 mom;
        try {
            Statement lettore = msBridge.cnn_GeneraleAzioni.createStatement();

            ResultSet rs = lettore.executeQuery(sql);

            while (rs.next()) {
                INConsole.println("BribeLia: Set relay status for -> id:" + rs.getLong("id_lista_elementi_gruppo") + " - " + rs.getString("Etichetta"));
                // Elements are found by both id and label, so a row whose label no longer matches
                // a loaded element is not matched.
                mom = msBridge.ContenitoreGlobaleElementiV25.getElemento(rs.getLong("id_lista_elementi_gruppo"), rs.getString("Etichetta"));
                try {
                    switch (mom.getTipoElemento()) {
                        case 4:
                            if (rs.getBoolean("attivasempre")) {
                                soloAzioni.add(mom);
                            }
                            break;
                        case 13:
                            if (rs.getBoolean("attivasempre")) {
                                soloExpression.add(mom);
                            }
                            break;
                        // SbloccaElemento is called in both branches, so every plain element is
                        // released after its state is set, whether on or off.
                        default:
                            //mi prendo il contenuto dell'elemento                                
                            mom.setNc(rs.getBoolean("nc"));
                            if (rs.getBoolean("attivasempre")) {
                                mom.setAttivo(true);
                                mom.SbloccaElemento();
                            } else {
                                mom.setAttivo(false);
                                mom.SbloccaElemento();
                            }
                            break;
                    }
                } catch (InterruptedException ex) {
                    Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            rs.close();
            lettore.close();
            // The 500 ms pause between the plain elements and the deferred ones lets the plain
            // elements settle before expressions evaluate them, and the second pause comes before
            // the states logged in storage are applied.
            Thread.sleep(500);
            for (Element25 element25 : soloExpression) {
                element25.setAttivo(true);
                element25.SbloccaElemento();
            }

            for (Element25 element25 : soloAzioni) {
                element25.setAttivo(true);
                element25.SbloccaElemento();
            }

            Thread.sleep(500);
            // AttivaElementiDaLog uses log_leto, which connetti creates on the storage connection.
            msBridge.log_leto.AttivaElementiDaLog();
        } catch (InterruptedException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger("Carico stato Relè nel main").log(Level.SEVERE, null, ex);

        }
        msBridge.AvvioLetoCronoInCorso.set(false);
    }

    
    /**
     * Loads the custom log controllers first, then either shows the modal loading dialog in
     * desktop mode or loads directly in headless mode; ModificheInCorso stays true while the
     * dialog is open.
     */
    public void MascheraImpostazioni() {
        CaricaContenitoreCustomLog();

        if (!msBridge.noSwing) {
            CaricaImpostazioni carica = new CaricaImpostazioni();

            carica.setModal(true);
            msBridge.ModificheInCorso = true;
            carica.setVisible(true);

            msBridge.ModificheInCorso = false;
            carica.dispose();
            carica = null;
        } else {
            CaricaImpostazioniNoSwing();
        }
    }

    
    /**
     * Headless loading order: card plugins and I/O arrays, plugin element classes, all elements
     * ordered by group and position, then their saved status; each later step relies on the
     * containers filled by the one before.
     */
    public void CaricaImpostazioniNoSwing() {
        INConsole.println("BribeLia: loading CardController from PlugIn ...");
        // Called through me; main sets me to the same instance it uses, so these calls act on this
        // object.
        me.CaricaControllerSchede();
        INConsole.println("BribeLia: loading ElementV31 from PlugIn ...");
        CaricaContenitoreElementV31();
        INConsole.println("BribeLia: loading LetoCrono Elements ...");
        me.caricaElementi("Select * from lista_elementi_gruppo order by id_gruppo,posizione");
        INConsole.println("BribeLia: Active or Deactive Elements...");
        me.CaricaStatoRele("Select * from lista_elementi_gruppo");
    }
    

    /**
     * Sets the global stop flag, disposes the window, empties the global element container and
     * opens a new main window at 960 by 600; fn must not be null on entry, and the built-in server
     * element is removed with the rest.
     */
    public void Riavvia() {
        msBridge.FermaTuttiThread = true;
        fn.dispose();
        fn = null;
        Object ob = null;
        for (int i = 0; i < msBridge.ContenitoreGlobaleElementiV25.size(); i++) {
            ob = msBridge.ContenitoreGlobaleElementiV25.get(i);
            ob = null;
        }
        msBridge.ContenitoreGlobaleElementiV25.clear();
        fn = new Principale25();
        fn.setSize(960, 600);
        libreriacpsoft.FunzioniVarie.CentraFinestra(fn);
        fn.setVisible(true);
    }
    

    /**
     * Entry point. Arguments by position: 0 starting with "noswing" selects headless mode, 1 media
     * path, 2 database folder, 3 custom library folder, 4 and 5 the network interface names used
     * as eth0 and eth1.
     */
    public static void main(String[] args) {
        
        // Set first so Java networking prefers IPv4 for every socket opened later.
        System.setProperty("java.net.preferIPv4Stack", "true");
        String os = System.getProperty("os.name").toLowerCase();
        INConsole.println(os);
        // Signal handlers for INT, ABRT, HUP and TERM are registered only when the OS name lacks
        // "win".
        if (os.indexOf("win") < 0) {
            INConsole.println("BribeLia: add signal");
            Controller_Signal ctrSignal = new Controller_Signal();

            ctrSignal.addSignal("INT");
            ctrSignal.addSignal("ABRT");
            ctrSignal.addSignal("HUP");
            ctrSignal.addSignal("TERM");
        }
        // Defaults that arguments 2 and 3 may replace.
        msBridge.pathBaseDati = "/BaseDati";
        msBridge.pathCustomLib = "/CustomLib";

        // Interface names must be one or more word characters: "eth0" is accepted, while "eth0:1"
        // or "br-lan" are rejected, leaving the default name, which is still printed.
        Pattern ethNameCheck = Pattern.compile("^\\w+$");
        //gestisco i paramtri inviati
        //0 parametro se è una esecuzione del programma senza destop.
        if (args.length > 0) {
            if (args[0].startsWith("noswing")) {
                msBridge.noSwing = true;
            }
            if (args.length > 1 && args[1] != null) {
                msBridge.MediaPath = args[1];
                INConsole.println("BribeLia: set mediapath at: " + msBridge.MediaPath);
            }
            if (args.length > 2 && args[2] != null) {
                msBridge.pathBaseDati = args[2];
                INConsole.println("BribeLia: set pathBaseDati at: " + msBridge.pathBaseDati);
            }
            if (args.length > 3 && args[3] != null) {
                msBridge.pathCustomLib = args[3];
                INConsole.println("BribeLia: set pathCustomLib at: " + msBridge.pathCustomLib);
            }
            if (args.length > 4 && args[4] != null) {
                Matcher m = ethNameCheck.matcher(args[4]);
                if (m.matches()) {
                    msBridge.nameeth0 = args[4];//nome della scheda eth0

                    INConsole.println("incoming eth0 name: " + args[4]);
                }
                INConsole.println("BribeLia: set name eth0 at: " + msBridge.nameeth0);
            }
            if (args.length > 5 && args[5] != null) {
                Matcher m = ethNameCheck.matcher(args[5]);
                if (m.matches()) {
                    msBridge.nameeth1 = args[5];//nome della scheda eth1

                    INConsole.println("incoming eth1 name: " + args[5]);
                }
                INConsole.println("BribeLia: set name eth1 at: " + msBridge.nameeth1);
            }
        }
        // In desktop mode the working folder becomes applicationPath and the starting import
        // folder; headless mode uses an empty applicationPath, so connetti builds database paths
        // from pathBaseDati and MediaPath alone.
        if (!msBridge.noSwing) {
            try {
                msBridge.applicationPath = new File(".").getCanonicalPath();

                INConsole.println(msBridge.applicationPath);
                msBridge.ultimoPercorsoPerImportazione = msBridge.applicationPath;
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            msBridge.applicationPath = "";
        }
        msBridge.BribeLiaRunningInNoSwingMode = msBridge.noSwing;
        msBridge.PhysicalIO= new PhysicalIO();
        // Version and build come from the same resource bundle, and the combined text reads as
        // "version - BUILD build".
        msBridge.softwareVersion = java.util.ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.Versione");
        msBridge.softwareBuild = java.util.ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.BUILD");
        msBridge.VersioneCorrenteLetoCrono = java.util.ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.Versione") + " - BUILD " + java.util.ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.BUILD");
      
        // Construction creates the folders and starts the command socket before any settings load.
        Main main = new Main();
        me = main;
        // The unique system key must exist before InizaTutto, which builds the activation password
        // from it.
        OggettoChiaveUnivoca personal_code = new OggettoChiaveUnivoca();
        personal_code.Genera();
        msBridge.ChiaveUnivocaSistema = personal_code.getChiaveUnivocaSistema();
        me.AggiungiComandiWeb();
        // true shows the discovery dialog in desktop mode; headless mode skips that dialog
        // whatever the flag.
        me.PrimaInizializzazione(true);
        me.InizaTutto();
        
    }

    /**
     * Registers the appliance command with the shared web command container.
     */
    public void AggiungiComandiWeb() {
        INConsole.println("BribeLia: adding webcommand");
        msBridge.containerWebCommand.addCommand(new web_command_appliance_command());
        INConsole.println("BribeLia: terminate webcommand adding");
        
    }

    /**
     * Copies the freshly prepared database from the temporary folder of the program into a folder
     * named after the connected appliance's serial number and points percorso_lcimp at it. In
     * desktop mode it then opens a command connection, asking for a port and password only when
     * the appliance refuses an empty password and is MD5 protected.
     */
    public void CaricaConfigurazioneAppliance() {
        Appliance a = GUIContext.getCurrentlyConnectedAppliance();
        try {
            // Creates the per-serial folder tree first so the copy has a destination.
            mkdirp(msBridge.UserHomePath + "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/");
            //qui faccio la copia del file LCImp_nuovo nella stessa cartella nominandolo LCImp
            File source = new File(msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd");
            File destination = new File(msBridge.UserHomePath + "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/LCimp.rsd");
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);

            INConsole.println("BribeLia: Comando Eseguito Con Successo su: " + a.getSerialNumber() + " (" + a.getInetAddress().getHostAddress() + ")");
            // Set only after a successful copy; on IOException the temporary path set by
            // PrimaInizializzazione stays in place.
            msBridge.percorso_lcimp = "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/LCimp.rsd";
            if (!msBridge.noSwing) {
                //creo l'oggetto di comando schede
                msBridge.appliance_corrente_connesso = new LetoCronoCNN(a.getInetAddress().getHostAddress(), DiscoverAppliance.getPortaBribeLia());
                cpPassword pw = new cpPassword();
                pw.setTitoloNomeUtente("Porta BribeLia");
                pw.setNomeUtente(DiscoverAppliance.getPortaBribeLia());
                libreriacpsoft.FunzioniVarie.CentraFinestra(pw);
                pw.setTitolo("Inserire la password di BribeLia");
                pw.setModal(true);

                // An empty password is tried first, so unprotected appliances connect without any
                // dialog.
                msBridge.appliance_corrente_connesso.setPassword("");
                msBridge.appliance_corrente_connesso.tryConnection();
                // The password prompt loops only for MD5-protected appliances that refused the
                // empty password. Cancelling leaves without setting the serial number. A
                // non-numeric port falls back to the default one.
                if (msBridge.appliance_corrente_connesso.isConnected() == false && msBridge.appliance_corrente_connesso.isMD5()) {
                    do {
                        pw.setVisible(true);
                        if (pw.isOperazione_annullata()) {
                            return;
                        }
                        if (libreriacpsoft.FunzioniVarie.StringaContieneSoloNumeri(pw.getNomeUtente())) {
                            msBridge.appliance_corrente_connesso.setPort(pw.getNomeUtente());
                        } else {
                            msBridge.appliance_corrente_connesso.setPort(DiscoverAppliance.getPortaBribeLia());
                        }
                        msBridge.appliance_corrente_connesso.setPassword(pw.getPassword());

                    } while (msBridge.appliance_corrente_connesso.tryConnection() == false);
                    msBridge.appliance_corrente_connesso.setSeriale(a.getSerialNumber());

                }
            }
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            INConsole.println("BribeLia: Errore durante l'esecuzione del su: " + a.getSerialNumber() + " (" + a.getInetAddress().getHostAddress() + ") - " + ex.toString());
        }
    }

    /**
     * mkdirs creates every missing parent and returns false without error when the folder already
     * exists or cannot be created.
     */
    public void mkdirp(String path) {
        File f = new File(path);
        f.mkdirs();
    }

    /**
     * Loads the SQLite driver, builds the paths for the main, storage, last-status and
     * other-settings databases, opens their connections, creates and checks the schema, then
     * reopens the main database as one connection shared by several fields and sets each
     * connection's auto-commit mode. A SQLException anywhere is only reported.
     */
    public void connetti() {

        try {
            // A driver loading failure is reported but not fatal; the getConnection calls below
            // then fail and are reported in the same way.
            Class.forName("org.sqlite.JDBC").newInstance();

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            } else {
                INConsole.println(ex.getMessage());
            }
        }
        try {
            // Headless mode reads the main database from pathBaseDati, while desktop mode uses the
            // file chosen by PrimaInizializzazione under the user home folder.
            if (msBridge.noSwing) {
                StringaConnessione = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.pathBaseDati + "/LCimp.rsd";
            } else {
                StringaConnessione = "jdbc:sqlite:" + msBridge.UserHomePath + msBridge.percorso_lcimp;
            }
            if (msBridge.noSwing) {
                StringaConnessioneLog = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.MediaPath + "/storage/LCstorage.db";
            } else {
                StringaConnessioneLog = "jdbc:sqlite:" + msBridge.UserHomePath + msBridge.MediaPath + "/storage/LCstorage.db";
            }
            // The last-status and other-settings databases are built from applicationPath in both
            // modes, so in desktop mode they live under the working folder rather than the user
            // home.
            StringaConnessioneAttivaDisattivaElementi = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.MediaPath + "/storage/LC_last_status.db";

            StringaConnessioneAltriDati = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.pathBaseDati + "/LC_other_imp.rsd";

            // Connections open in the order they are used by the schema steps; a failure stops the
            // chain, and later fields keep their previous values.
            msBridge.cnn_Generale1 = DriverManager.getConnection(StringaConnessione);
            // These separate connections to the same file exist only until verificaDataBase
            // finishes. They are closed then, and the other five replaced by aliases.
            msBridge.cnn_GeneraleTemp = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_elementV31 = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_proprieta_elementi = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleCalcolaPercorso = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleAzioni = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleImpostazioni = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_log = DriverManager.getConnection(StringaConnessioneLog);
            msBridge.cnn_other_impostazioni = DriverManager.getConnection(StringaConnessioneAltriDati);
            msBridge.cnn_Last_Elements_status = DriverManager.getConnection(StringaConnessioneAttivaDisattivaElementi);
            // StrutturaLCImp.Crea decides whether the three detail tables must also be created.
            if (StrutturaLCImp.Crea(msBridge.cnn_Generale1)) {
                CreaStrutturaLCImp();
            }
            // verificaDataBase and AggiornaDipendenze run on these connections before the aliasing
            // below.
            verificaDataBase();
            // cnn_GeneraleImpostazioni is not closed here and keeps its own connection, the only
            // one of the seven main-database fields not replaced by the shared one.
            msBridge.cnn_Generale1.close();
            msBridge.cnn_GeneraleTemp.close();
            msBridge.cnn_elementV31.close();
            msBridge.cnn_proprieta_elementi.close();
            msBridge.cnn_GeneraleCalcolaPercorso.close();
            msBridge.cnn_GeneraleAzioni.close();
            // From here on all six aliased fields point to the same connection, so closing or
            // changing the auto-commit mode through any of them affects the others.
            msBridge.cnn_Generale1 = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleTemp = msBridge.cnn_Generale1;
            msBridge.cnn_elementV31 = msBridge.cnn_Generale1;
            msBridge.cnn_proprieta_elementi = msBridge.cnn_Generale1;
            msBridge.cnn_GeneraleCalcolaPercorso = msBridge.cnn_Generale1;
            msBridge.cnn_GeneraleAzioni = msBridge.cnn_Generale1;
            msBridge.cnn_Generale1.setAutoCommit(true);
            msBridge.cnn_GeneraleTemp.setAutoCommit(true);
            msBridge.cnn_GeneraleAzioni.setAutoCommit(true);
            msBridge.cnn_GeneraleImpostazioni.setAutoCommit(true);
            // The storage log and the last-status database have auto-commit off, so their writes
            // are kept only when code using them calls commit.
            msBridge.cnn_log.setAutoCommit(false);
            msBridge.cnn_other_impostazioni.setAutoCommit(true);
            msBridge.cnn_Last_Elements_status.setAutoCommit(false);
            msBridge.cnn_GeneraleCalcolaPercorso.setAutoCommit(true);
            msBridge.cnn_proprieta_elementi.setAutoCommit(true);
            msBridge.cnn_elementV31.setAutoCommit(true);

            // cnnLCimpDB becomes one more name for the shared main-database connection.
            msBridge.cnnLCimpDB = msBridge.cnn_elementV31;

            // These three use IF NOT EXISTS, so they are safe to run on every start, and they must
            // run before LogLetoCrono and the user load use their tables.
            CreaStrutturaLC_Last_Status();
            CreaStrutturaLCStorage();
            CreaStrutturaUtenti();
            // The log objects are created last, once the storage table and its indexes exist.
            msBridge.log_leto = new LogLetoCrono(msBridge.cnn_log);
            msBridge.schedulatore_log = new SchedulatoreRichiesteLog();

        } catch (SQLException ex) {
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Non Connesso al DB (" + ex.getMessage() + ")");
            } else {
                INConsole.println("BribeLia: Non Connesso al DB (" + ex.getMessage() + ")");
            }
        }

    }

    /**
     * Creates the condition and action detail tables on cnn_Generale1. The statements lack IF NOT
     * EXISTS, so if a table already exists execute throws, the error is logged and the tables
     * after it are not created.
     */
    public static void CreaStrutturaLCImp() {

        String cmd;
        try {
            Statement st = msBridge.cnn_Generale1.createStatement();
            //creo la tabella dettagli Elementi sempre se non esiste
            //STATO STABILE
            cmd = "CREATE TABLE Dettagli_Elementi (id_Dettagli_Elementi integer PRIMARY KEY AUTOINCREMENT,Formula varchar(255),id_Elemento_SE integer DEFAULT 0,Elemento_SE_Attivo boolean,id_Elemento_Da_Attivare integer,Elemento_Da_Attivare_Attiva boolean,id_Lista_Elementi_Gruppo integer,sqllite varchar(1),Posizione integer DEFAULT 0,TipoCondizione integer DEFAULT 0)";
            st.execute(cmd);
            cmd = "CREATE TABLE Dettagli_Elementi_Allora (id_Dettagli_Elementi_Allora integer PRIMARY KEY AUTOINCREMENT,Formula varchar(255),id_Elemento_Da_Attivare integer,Elemento_Da_Attivare_Attiva boolean,id_Dettagli_Elementi integer,sqllite varchar(1),Posizione integer DEFAULT 0, DopoAspetta integer DEFAULT 0, s1 varchar(255), s2 varchar(255), s3 varchar(255), s4 varchar(255), s5 varchar(255), n1 integer DEFAULT 0, n2 integer DEFAULT 0, n3 integer DEFAULT 0, n4 integer DEFAULT 0, n5 integer DEFAULT 0, b1 boolean DEFAULT 0, b2 boolean DEFAULT 0, b3 boolean DEFAULT 0, b4 boolean DEFAULT 0, b5 boolean DEFAULT 0)";
            st.execute(cmd);
            cmd = "CREATE TABLE Dettagli_Elementi_SE (id_Dettagli_Elementi_SE integer PRIMARY KEY AUTOINCREMENT,Formula varchar(255),id_Elemento_SE integer DEFAULT 0,Elemento_SE_Attivo boolean,id_Dettagli_Elementi integer,sqllite varchar(1),Posizione integer DEFAULT 0, ValoreElementoSe integer DEFAULT 0, s1 varchar(255), s2 varchar(255), s3 varchar(255), s4 varchar(255), s5 varchar(255), s6 varchar(255), s7 varchar(255), s8 varchar(255), s9 varchar(255), s10 varchar(255), n1 integer DEFAULT 0, n2 integer DEFAULT 0, n3 integer DEFAULT 0, n4 integer DEFAULT 0, n5 integer DEFAULT 0, n6 integer DEFAULT 0, n7 integer DEFAULT 0, n8 integer DEFAULT 0, n9 integer DEFAULT 0, n10 integer DEFAULT 0, b1 boolean DEFAULT 0, b2 boolean DEFAULT 0, b3 boolean DEFAULT 0, b4 boolean DEFAULT 0, b5 boolean DEFAULT 0, b6 boolean DEFAULT 0, b7 boolean DEFAULT 0, b8 boolean DEFAULT 0, b9 boolean DEFAULT 0, b10 boolean DEFAULT 0)";
            st.execute(cmd);

        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Creates the last-status table and an index on the element id in the last-status database;
     * running it again changes nothing.
     */
    public void CreaStrutturaLC_Last_Status() {
        String cmd;
        try {
            Statement st = msBridge.cnn_Last_Elements_status.createStatement();
            //STATO STABILE
            cmd = "CREATE TABLE if not exists [last_status] (id_elemento integer,numeric_value numeric,string_value varchar(500), "
                    + "status boolean,var1 varchar(255),var2 varchar(255),var3 varchar(255),var4 varchar(255),var5 varchar(255),var6 varchar(255),var7 varchar(255),var8 varchar(255),var9 varchar(255))";
            st.execute(cmd);
            // The index name id_elemento is also used for the log table, which is legal because
            // each lives in a different database file.
            cmd = "CREATE INDEX if not exists id_elemento ON last_status (id_elemento)";
            st.execute(cmd);
            st.close();

        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Creates the user and user-to-element tables and their two indexes in the main database;
     * running it again changes nothing.
     */
    public void CreaStrutturaUtenti() {
        String cmd;
        try {
            Statement st = msBridge.cnn_Generale1.createStatement();

            //STATO STABILE
            cmd = "CREATE TABLE if not exists [user] (id_user integer PRIMARY KEY AUTOINCREMENT,name varchar(255),password varchar(255))";
            st.execute(cmd);

            cmd = "CREATE TABLE if not exists [user_element] (id_user_element integer PRIMARY KEY AUTOINCREMENT,id_user integer,id_element integer)";
            st.execute(cmd);

            cmd = "CREATE INDEX if not exists data ON user_element (id_user);"
                    + "CREATE INDEX if not exists des ON user_element (id_element);";
            // String.split drops trailing empty strings, so the closing ";" gives exactly two
            // statements here and seven in CreaStrutturaLCStorage, with no empty statement
            // executed.
            String[] pezzetti = cmd.split(";");
            for (int i = 0; i < pezzetti.length; i++) {
                String string = pezzetti[i];
                st.execute(string);
            }

            st.close();

        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Creates the event log table with seven indexes in the storage database; with auto-commit off
     * on cnn_log, statements on this connection are committed only when commit is called.
     */
    public void CreaStrutturaLCStorage() {

        String cmd;
        try {
            Statement st = msBridge.cnn_log.createStatement();
            //STATO STABILE
            cmd = "CREATE TABLE if not exists [log] (id_elemento integer ,data date,ora time,descrizione text,tipo_elemento integer,tempo_univoco integer,valore_numerico integer,valore_stringa binary,id_gruppo integer,var1 varchar(255),var2 varchar(255),var3 varchar(255),var4 varchar(255),var5 varchar(255),var6 varchar(255),var7 varchar(255),var8 varchar(255),var9 varchar(255),stato boolean)";
            st.execute(cmd);
            cmd = "CREATE INDEX if not exists data ON log (data);"
                    + "CREATE INDEX if not exists des ON log (descrizione);"
                    + "CREATE INDEX if not exists id_elemento ON log (id_elemento);"
                    + "CREATE INDEX if not exists ora ON log (ora);"
                    + "CREATE INDEX if not exists tempo_univoco ON log (tempo_univoco);"
                    + "CREATE INDEX if not exists tipo_elemento ON log (tipo_elemento);"
                    + "CREATE INDEX if not exists val_num ON log (valore_numerico);";
            // One Statement runs the pieces in order; a failure stops the remaining indexes and
            // skips st.close, and the error is logged.
            String[] pezzetti = cmd.split(";");
            for (int i = 0; i < pezzetti.length; i++) {
                String string = pezzetti[i];
                st.execute(string);
            }
            st.close();

        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Brings the main database up to date: rebuilds the element type table unless it holds exactly
     * 12 rows, creates two views and the settings table, makes sure the listed setting keys exist,
     * moves the old group table into group elements, and in desktop mode runs several data
     * corrections and recomputes element paths.
     */
    public void verificaDataBase() {
        boolean aggiorna = false;
        try {
            Statement st = msBridge.cnn_Generale1.createStatement();
            ResultSet rs = st.executeQuery("select count(id_tipo_Elementi) as totale from tipoelementi");
            if (rs.next()) {
                // The seed below inserts 12 rows, so any other count, including 0 on a new
                // database, empties the table and inserts them again.
                if (rs.getInt("totale") != 12) {
                    aggiorna = true;
                }
            } else {
                aggiorna = true;
            }
            INConsole.println("BribeLia: find db upgrade...");
            if (aggiorna) {
                INConsole.println("BribeLia: update in progress...");
                //verifico se sono presenti nel DB per il sistema tutti i tipi di Elementi
                st.execute("delete from tipoelementi");
                
                // Each row maps an id to a description and the element type code stored in
                // Lista_Elementi_Gruppo.tipo; later views and caricaElementi depend on these type
                // codes.
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '1','Interruttore','3','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");

                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '2','Interr. a Tempo','6','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");

                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '3','Schedulatore','2','','','','','','0','0','0','0','0','False','False','False','False','False','False')");

                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '4','Azioni','4','','','','','','0','0','0','0','0','False','False','False','False','False','False' );");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '5','Ingresso','5','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //verifico Ingresso analogico
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '6','Ingresso Analogico','7','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //verifico Pulsante Auto
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '7','Pulsante Auto','8','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //Status del monitor
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '8','Status Monitor','9','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //Send Message
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '9','Send Message','10','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //Gruppo
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '10','Gruppo','11','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                //RFID
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '11','RFID','12','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '12','Expression','13','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
            }

            //creo la vista qelementiRicercaMart25  
            String CreaVista1 = "create view  if not exists qelementicercasmart25 as "
                    + "select  id_lista_elementi_gruppo,CampoTestoS  as Elemento, TipoElementi.descrizione as Tipo from Lista_Elementi_Gruppo,TipoElementi "
                    + "where tipo=Tipo_Elemento and tipo<>11";
            // The search view leaves out type 11, the group elements created by the migration
            // below.
            st.execute(CreaVista1);
            rs.close();
            st.close();
            st = msBridge.cnn_Generale1.createStatement();
            String CreaVista2 = "create view  if not exists qelementicercaPOS as "
                    + "SELECT Lista_Elementi_Gruppo.id_Lista_Elementi_Gruppo, "
                    + "\tLista_Elementi_Gruppo.CampoTestoS AS Percorso, "
                    + "\tTipoElementi.Descrizione AS TipoElemento, "
                    + "\tLista_Elementi_Gruppo.b1 AS web,  Lista_Elementi_Gruppo.Etichetta "
                    + "FROM TipoElementi "
                    + "INNER JOIN Lista_Elementi_Gruppo "
                    + "ON TipoElementi.Tipo_Elemento = Lista_Elementi_Gruppo.Tipo";
            // Views are created with IF NOT EXISTS, so a view that already exists keeps its old
            // definition.
            st.execute(CreaVista2);
            rs.close();
            st.close();
            st = msBridge.cnn_Generale1.createStatement();

            String CreaImpDef = "CREATE TABLE if not exists [imp_def] (id_imp integer PRIMARY KEY AUTOINCREMENT,nome varchar(255),valore varchar(255)) ";
            // Each setting key is checked individually, so a key added to this list is created on
            // the next start for databases that predate it.
            st.execute(CreaImpDef);
            rs.close();
            st.close();
            st = msBridge.cnn_Generale1.createStatement();

            //rivrifica l'esistenza delle imppostazioni dell'imp_def
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "time_auto_connection");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "EmailDestinatarioNotifiche");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "EmailMittente");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ServerSMTP");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "TimeOutSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "AutoConnectSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ServerIntegratoAttivo");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "PortaAscoltoServerIntegrato");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "PasswordServerIntegrato");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Firma_md5");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Password_sez_prog");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Chiedi_pw_letocrono");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "InviaNotificheEMAIL");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "FrequenzaAggiornamentoSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ListaIpAccettati");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "UltimoPercorsoFile");
            st.close();

            aggiorna = false;
            Statement st2 = msBridge.cnn_Generale1.createStatement();
            // Any row left in the old group table triggers the migration; the table is emptied
            // afterwards, so this happens once per database.
            ResultSet rs2 = st2.executeQuery("select * from gruppo order by id_Posizione_Gruppo");
            if (rs2.next()) {
                if (!msBridge.noSwing) {
                // Desktop mode asks for confirmation and Cancel leaves the old groups in place, so
                // the question returns on the next start; headless mode migrates without asking.
                // fn is usually still null here, so the dialog has no parent window.
                int risposta = JOptionPane.showConfirmDialog(fn, "Rilevato un aggiornamento da effetuare sul DB. \nAccertarsi di aver effettuato una copia di Backup dei Dati.\nProcedo all'aggiornamento?", "Aggiornamento!!!", JOptionPane.OK_CANCEL_OPTION);
                if (risposta == JOptionPane.OK_OPTION) {
                    aggiorna = true;
                }
                } else {
                    aggiorna = true;
                }
            }
            rs2.close();
            st2.close();
            // Example: old group 3 named "Kitchen" has its elements' id_gruppo set to -3, a new
            // type 11 element labelled "Kitchen" is inserted with id_gruppo 0, and if its rowid is
            // 57 the elements with id_gruppo -3 are moved to 57.
            if (aggiorna) {
                INConsole.println("BribeLia: update 2 in progress...");
                st2 = msBridge.cnn_Generale1.createStatement();
                rs2 = st2.executeQuery("select * from gruppo order by id_Posizione_Gruppo");
                Statement lettore = msBridge.cnn_Generale1.createStatement();
                // the old group ids are marked (negated) first, so that a new rowid equal to a later old id is not matched
                lettore.execute("update lista_elementi_gruppo set id_gruppo=-id_gruppo where id_gruppo in (select id_Gruppo from gruppo)");
                // ogni vecchio gruppo diventa un elemento di tipo gruppo (11)
                PreparedStatement inserisciGruppo = msBridge.cnn_Generale1.prepareStatement("insert into lista_elementi_gruppo (id_gruppo, etichetta,tipo,id_elementi_scheda,CampoTestoA,CampoTestoB,nc,sincrono,sc_da,sc_a,ora_da,ora_a,CampotestoC,CampoTestoF,CampoTestoD,CampoTestoE,CampoTestoH,CampoTestoI,CampoTestoL,CampoTestoM,CampoTestoR) values (0,?"
                        + ",11,0,'-1','0',0,1,'1970-01-01','2040-01-01','08:05:05','23:59:59','0','-1','0','0','10000','mV','1000','10000','0,')");
                // Groups are read in their stored position order, so the new group elements get
                // increasing rowids in that order.
                while (rs2.next()) {

                    inserisciGruppo.setString(1, rs2.getString("Etichetta_Gruppo"));
                    inserisciGruppo.execute();
                    ResultSet rs3 = lettore.executeQuery("select last_insert_rowid() as Rec");
                    lettore.execute("update lista_elementi_gruppo set id_gruppo=" + rs3.getString("Rec") + " where id_gruppo=-" + rs2.getString("id_Gruppo"));
                    rs3.close();

                }
                inserisciGruppo.close();
                rs2.close();
                // Deleting every old group afterwards makes the next start see an empty group
                // table and skip the migration.
                lettore.execute("delete from Gruppo");
                lettore.close();
            }

            // These corrections run only in desktop mode, so headless mode leaves the table data
            // as found apart from the type seed and group migration.
            if (!msBridge.noSwing) {
                try {
                    INConsole.println("BribeLia: Any correction on the db...");
                    Statement cancella = msBridge.cnn_Generale1.createStatement();
                    // Rows whose id_Elementi_Scheda is not 0 are deleted before the paths are
                    // recomputed, so they are never given a path.
                    cancella.execute("delete from Lista_Elementi_Gruppo where id_Elementi_Scheda<>0");
                    cancella.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }
                INConsole.println("BribeLia: update dependency elements...");
                // Recomputes every element's stored path and deletes elements whose path cannot be
                // resolved.
                AggiornaDipendenze();
                try {

                    //aggiorno il db cancellando i dettagli di elementi non utilizzai o corrotti
                    Statement cancellaSE = msBridge.cnn_Generale1.createStatement();

                    // Condition rows with a null sqllite column are removed.
                    cancellaSE.execute("delete from Dettagli_Elementi_SE where sqllite is null");
                    cancellaSE.close();

                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    //SISTEMO tutte le chiamate dei messaggi
                    Statement AggiornaMS = msBridge.cnn_Generale1.createStatement();

                    // Adds a leading "/" to monitor lists without one, for example "3/7" becomes
                    // "/3/7", giving the layout that caricaElementi expects when it skips the
                    // first split part.
                    AggiornaMS.execute("update Lista_Elementi_Gruppo set CampoTestoO='/' || CampoTestoO  where  substr(CampoTestoO,1,1)<>'/'");
                    AggiornaMS.close();

                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                try {
                    //SISTEMO la send mail con multi destinatari
                    Statement AggiornaSendMail = msBridge.cnn_Generale1.createStatement();
                    // Send-message recipients separated by semicolons become comma separated, for
                    // example "x;y" becomes "x,y", matching the comma split in caricaElementi.
                    String agg = "update Lista_Elementi_Gruppo set CampoTestoP=replace (CampoTestoP,';',',') where tipo=10";
                    AggiornaSendMail.execute(agg);
                    AggiornaSendMail.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }

    /**
     * For every element computes its coded path and its readable path, stores them in CampoTestoR
     * and CampoTestoS, then deletes every element whose coded path begins with "[not found]".
     */
    public void AggiornaDipendenze() {
        Statement lettoreDip;

        try {

            lettoreDip = msBridge.cnn_GeneraleTemp.createStatement();
            ResultSet rs_dip = lettoreDip.executeQuery("select id_lista_elementi_gruppo, etichetta from lista_elementi_gruppo");
            String per = "";
            String perInChiaro="";
            // Reading, updating and deleting all use cnn_GeneraleTemp, which is still a separate
            // connection to the same file while verificaDataBase runs.
            Statement aggiona_percorso = msBridge.cnn_GeneraleTemp.createStatement();
            PreparedStatement aggiorna_riga = msBridge.cnn_GeneraleTemp.prepareStatement("update lista_elementi_gruppo set campoTestoR=?, campoTestoS=? where id_lista_elementi_gruppo=?");
            while (rs_dip.next()) {
                Elemento_DB el_db = new Elemento_DB(rs_dip.getLong("id_lista_elementi_gruppo"));

                // The readable path is stored in CampoTestoS, which caricaElementi loads as the
                // element's plain-text path and the search views show.
                per = Elemento_DB.getPercorsoElementoDBSync(el_db);
                perInChiaro=el_db.getPercorsoElementoDBInChiaro();
                aggiorna_riga.setString(1, per);
                aggiorna_riga.setString(2, perInChiaro);
                aggiorna_riga.setLong(3, rs_dip.getLong("id_lista_elementi_gruppo"));
                aggiorna_riga.execute();
                if (per.startsWith("[not found]")) {
                    INConsole.println("BribeLia: " +per);
                }
                el_db = null;
            }
            // The delete that follows compares the first 11 characters, the length of "[not
            // found]", so only rows marked by the path lookup are removed, and it runs only after
            // every row has been updated.
            aggiorna_riga.close();
            //cancello gli elementi il cui percorso non è stato trovato
            aggiona_percorso.execute("delete from lista_elementi_gruppo where substr(campotestoR,1,11)='[not found]'");
            aggiona_percorso.close();
            rs_dip.close();
            lettoreDip.close();
        } catch (SQLException ex) {
            Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
        }

    }



}
