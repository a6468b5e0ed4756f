// Small replacement written from this project's callers: the maker's library is not served by any registry.
package myshelterbridge;

import bribelia.core.ContenitoreElementi;
import bribelia.core.FinestraLog;
import bribelia.core.cardcontroller.ControllerSchedaIngressi;
import bribelia.core.classloader.ControllerContainer;
import bribelia.core.classloader.ElementContainerV31;
import bribelia.core.controller.Controller_GC;
import bribelia.core.controller.Controller_LetoCronoLive;
import bribelia.core.controller.Controller_Oggetti;
import bribelia.core.imgElementi;
import bribelia.log.Controller_Log;
import bribelia.log.LogLetoCrono;
import bribelia.log.SchedulatoreRichiesteLog;
import bribelia.settings.AccountBribeLiaCloud;
import bribelia.settings.Altre_Impostazioni;
import bribelia.settings.Impostazioni_Software;
import bribelia.settings.OggettoImpostazioni;
import bribelia.settings.SoftwareDirective;
import bribelia.srvlc.AscoltoLeto;
import bribelia.user.UserContainer;
import bribelia.user.remoteclient.LetoCronoCNN;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;

import customlog.custom_thread_controller_log;

import io.CardObject;
import io.PhysicalInput;
import io.PhysicalOutput;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

import lcelement25.Element25;
import lcelement25.actions.ContenitoreThreadAL;
import lcelement25.actions.ControllerRichiesteEventiAction;

/**
 * State shared by the whole program: paths, settings, connections, elements, cards and
 * controllers.
 */
public class msBridge {

    // paths; the system folder is a setting (bribelia.home), by default under the user home
    public static String UserHomePath = System.getProperty("bribelia.home", System.getProperty("user.home") + "/BribeLia");
    public static String applicationPath = "";
    public static String MediaPath = "/Media";
    public static String pathBaseDati = "/BaseDati";
    public static String pathCustomLib = "/CustomLib";
    public static String percorso_lcimp = "/BaseDati/LCimp.rsd";
    public static String ultimoPercorsoPerImportazione = "";
    public static String nameeth0 = "eth0";
    public static String nameeth1 = "eth1";

    // versions and run mode
    public static String softwareVersion = "";
    public static String softwareBuild = "";
    public static String VersioneCorrenteLetoCrono = "";
    public static boolean noSwing = false;
    public static boolean BribeLiaRunningInNoSwingMode = false;
    public static ImageIcon IconaLetoCrono = new ImageIcon(msBridge.class.getResource("/bribelia/RisorseGrafiche/IconaBribeLia.png"));

    // licence
    public static String ChiaveUnivocaSistema = "";
    /** A placeholder for the hidden demo key, and no key: the AesCrypto stand-in decodes nothing. */
    public static String ChiaveDemo = "0f1e2d3c4b5a69788796a5b4c3d2e1f0";
    public static String finestrafunzionale = "";
    public static boolean ErroreScompattazioneChiave = false;
    public static boolean accettaCondizioni = false;

    // run state
    public static volatile boolean FermaTuttiThread = false;
    public static volatile boolean ModificheInCorso = false;
    public static boolean progetto_da_salvare = false;
    public static boolean BlueLedAttivo = false;
    public static final AtomicBoolean AvvioLetoCronoInCorso = new AtomicBoolean(false);
    public static final AtomicBoolean ControllerCustomAvviati = new AtomicBoolean(false);

    // settings
    public static OggettoImpostazioni impostazioni;
    public static Impostazioni_Software impostazioniSoftware;
    public static Altre_Impostazioni altre_impostazioni;
    public static AccountBribeLiaCloud accountBribeLiaSetting;
    public static SoftwareDirective softwareDirective;

    // network
    public static String bribelia_ip = "";
    public static String bribelia_port = "";
    public static String bribelia_card_controller_ip = "";

    // database connections
    public static Connection cnn_Generale1;
    public static Connection cnn_GeneraleTemp;
    public static Connection cnn_elementV31;
    public static Connection cnn_proprieta_elementi;
    public static Connection cnn_GeneraleCalcolaPercorso;
    public static Connection cnn_GeneraleAzioni;
    public static Connection cnn_GeneraleImpostazioni;
    public static Connection cnn_GeneraleImpostazioniSoftware;
    public static Connection cnn_log;
    public static Connection cnn_other_impostazioni;
    public static Connection cnn_Last_Elements_status;
    public static Connection cnnLCimpDB;

    // elements and cards
    public static ContenitoreElementi ContenitoreGlobaleElementiV25;
    public static Element25 elServerIntegrato;
    public static PhysicalOutput[] physical_Out = new PhysicalOutput[0];
    public static PhysicalInput[] physical_In = new PhysicalInput[0];
    public static CardObject[] physical_card = new CardObject[0];
    public static LCPhysicalIO PhysicalIO;
    public static ControllerContainer contenitore_card_controller;
    public static ElementContainerV31 contenitore_element_V4;
    public static UserContainer contenitoreUtenti;
    public static ContenitoreComandiWeb containerWebCommand = new ContenitoreComandiWeb();
    public static ArrayList<Object> contenitore_globale_oggettoevento25;

    // threads and controllers
    public static ContenitoreThreadAL ContenitoreThread;
    public static ArrayList<ControllerSchedaIngressi> ContenitoreControllerIngressi;
    public static ArrayList<Thread> ContenitoreControllerIngressiV30;
    public static ArrayList<custom_thread_controller_log> contenitore_custom_main_thread_log;
    public static Controller_Oggetti controller_ingressi;
    public static Controller_Oggetti controller_ingressi_V31;
    public static Controller_Oggetti controller_ingressi_pulsante_auto;
    public static Controller_Oggetti controller_ingressi_rfid;
    public static Controller_Oggetti controller_ingressi_analogici;
    public static ControllerRichiesteEventiAction controller_richieste_eventi;
    public static Controller_Log controller_log;
    public static Controller_LetoCronoLive controller_letocrono_live;
    public static Controller_GC controller_gc;
    public static LogLetoCrono log_leto;
    public static SchedulatoreRichiesteLog schedulatore_log;
    public static AscoltoLeto ServerIntegrato;
    public static JCheckBox checkBoxFromControll;

    // windows and graphic controllers
    public static FinestraLog FinestraLogSistema;
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici;
    public static ControllerGeneraleElementiGrafici ctrlGen;
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance;
    public static ControllerGeneraleElementiGrafici ctrlGen_Config_Appliance;
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance;
    public static ControllerGeneraleElementiGrafici ctrlGen_Discover_Appliance;

    // appliance
    public static boolean appliance_connesso = false;
    public static LetoCronoCNN appliance_corrente_connesso;

    // element images, loaded by msUtility.CaricaImmaginiElementi
    public static imgElementi imgElementoGruppo;
    public static imgElementi imgElementoGruppoProgetto;
    public static imgElementi imgElementoInterruttore;
    public static imgElementi imgElementoInterruttoreTemp;
    public static imgElementi imgElementoTimer;
    public static imgElementi imgElementoAzione;
    public static imgElementi imgElementoIngresso;
    public static imgElementi imgElementoIngressoAnalogico;
    public static imgElementi imgPulsanteIngresso;
    public static imgElementi imgMonitorStatus;
    public static imgElementi imgSendMessage;
    public static imgElementi imgRFID;
    public static imgElementi imgElementoExpression;
    public static imgElementi imgElementoEliminato;

    /**
     * Waits until the program is asked to stop (FermaTuttiThread).
     */
    public static void AttendiFermaTuttiThread() throws InterruptedException {
        while (!FermaTuttiThread) {
            Thread.sleep(200);
        }
    }

    public static String RestVersione() {
        return VersioneCorrenteLetoCrono;
    }

    /**
     * Closes every database connection that is open.
     */
    public static void CloseAllDB() {
        Connection[] tutte = {cnn_Generale1, cnn_GeneraleTemp, cnn_elementV31, cnn_proprieta_elementi,
            cnn_GeneraleCalcolaPercorso, cnn_GeneraleAzioni, cnn_GeneraleImpostazioni, cnn_GeneraleImpostazioniSoftware,
            cnn_log, cnn_other_impostazioni, cnn_Last_Elements_status, cnnLCimpDB};
        for (Connection cnn : tutte) {
            try {
                if (cnn != null && !cnn.isClosed()) {
                    cnn.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(msBridge.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
