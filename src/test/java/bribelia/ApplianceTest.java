package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import bribelia.Config_Appliance.pannelloAggiungi_GruppiDiRisposta;
import bribelia.Config_Appliance.pannelloAggiungi_Utenti;
import bribelia.config_appliance.tool.GUIContext;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.interfacciaPannelloAggiungi;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.appliance.gui.panels.ErrorDialog;
import libreriacpsoft.Dialog.cpPassword;
import myshelterbridge.msBridge;

@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ApplianceTest {

    @TempDir
    Path cartella;

    /** The GUI finds another instance, headless, that plays the appliance, on ports of their settings. */
    @Test
    void discoversTheApplianceDownloadsItsProjectAndConnectsAfterAWrongPassword() throws Exception {
        assumeTrue(ProgettoDiProva.etcLibera(), "the appliance folder /root/BaseDati is not free here");
        String discovery = String.valueOf(ProgettoDiProva.portaLibera());
        String servizio = String.valueOf(ProgettoDiProva.portaLibera());
        System.setProperty("bribelia.appliance.discovery", "localhost");
        System.setProperty("bribelia.appliance.discovery.port", discovery);
        System.setProperty("bribelia.appliance.port", servizio);
        ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Luce del portico", 3, "", ""));
        ProgettoDiProva.serverIntegrato(cartella, Integer.parseInt(servizio), "segreta");
        Files.createDirectories(ProgettoDiProva.ETC);
        Process appliance = null;
        try {
            Files.writeString(ProgettoDiProva.ETC.resolve("serial.no"), "SN-0042\n");
            appliance = ProgettoDiProva.avviaHeadless(cartella, "-Dbribelia.appliance.discovery.port=" + discovery);
            assertTrue(ProgettoDiProva.uscita(cartella).contains("BribeLia Server Started"), ProgettoDiProva.uscita(cartella));

            msBridge.UserHomePath = cartella.resolve("gui").toString();
            msBridge.applicationPath = Files.createDirectories(cartella.resolve("installazione/BaseDati/temp")).getParent().getParent().toString();
            Thread robot = robot(
                    new Passo(w -> trova(w, JList.class, l -> l.getModel().getSize() > 0) != null, w -> bottone(w, "Connetti").doClick()),
                    new Passo(w -> w instanceof cpPassword, w -> password(w, "sbagliata")),
                    new Passo(w -> w instanceof cpPassword, w -> password(w, "segreta")));
            Main.me = new Main();
            Main.me.PrimaInizializzazione(true);
            robot.join(5000);
            assertFalse(robot.isAlive(), "the password was asked once more than needed");
            assertEquals("SN-0042", GUIContext.getCurrentlyConnectedAppliance().getSerialNumber());
            assertTrue(msBridge.appliance_corrente_connesso.isConnected());
            try (Connection scaricato = DriverManager.getConnection("jdbc:sqlite:" + msBridge.UserHomePath + msBridge.percorso_lcimp)) {
                assertEquals("Luce del portico", ProvaSwing.valore(scaricato, "select etichetta from lista_elementi_gruppo"));
            }

            // Annulla leaves the password prompt without a connection.
            robot = robot(new Passo(w -> w instanceof cpPassword, w -> bottone(w, "Annulla").doClick()));
            Main.me.CaricaConfigurazioneAppliance();
            assertFalse(msBridge.appliance_corrente_connesso.isConnected());

            msBridge.appliance_connesso = true;
            ConfigureAppliance fn = nuovaConfigureAppliance();
            assertNotNull(trova(fn, JLabel.class, l -> "SN: SN-0042".equals(l.getText())));
            fn.dispose();
        } finally {
            if (appliance != null) {
                appliance.destroy();
                appliance.waitFor();
            }
            ProgettoDiProva.rimuoviEtc();
        }
    }

    @Test
    void withoutApplianceTheGroupsAddListEditAndDeleteLocalRecords() throws Exception {
        msBridge.UserHomePath = cartella.toString();
        GUIContext.setCurrentlyConnectedAppliance(null);
        msBridge.appliance_connesso = false;
        ConfigureAppliance fn = nuovaConfigureAppliance();
        assertNotNull(trova(fn, JLabel.class, l -> "APPLIANCE NON CONNESSO !!!".equals(l.getText())));
        ElementoGrafico telefonia = tessera(fn, "Configura Telefonia");
        ElementoGrafico utenti = tessera(telefonia.getSuoContenitoreElementi(), "Utenti");
        ElementoGrafico risposta = tessera(telefonia.getSuoContenitoreElementi(), "Gruppi di Risposta");

        aggiungi(new pannelloAggiungi_Utenti(), utenti, w -> salva(w, "Mario", false));
        robot(new Passo(w -> trova(w, TelephonyRecordForm.class, f -> true) != null, w -> salva(w, "Luigi", false)));
        utenti.getEvtElemento().el_PopMenu_Proprieta_Cliccato(tessera(utenti.getSuoContenitoreElementi(), "Mario"));
        assertNull(tessera(utenti.getSuoContenitoreElementi(), "Mario"));
        ElementoGrafico luigi = tessera(utenti.getSuoContenitoreElementi(), "Luigi");

        // A user in an answering group cannot be deleted until the group is.
        aggiungi(new pannelloAggiungi_GruppiDiRisposta(), risposta, w -> salva(w, "Ufficio", true));
        ElementoGrafico ufficio = tessera(risposta.getSuoContenitoreElementi(), "Ufficio");
        Thread robot = robot(new Passo(w -> trova(w, JOptionPane.class, p -> true) != null, ApplianceTest::si),
                new Passo(w -> w instanceof ErrorDialog && trova(w, JLabel.class, l -> l.getText().contains("Ufficio")) != null, w -> bottone(w, "OK").doClick()));
        utenti.getEvtElemento().el_PopMenu_Elimina_Cliccato(luigi);
        robot.join(5000);
        assertFalse(robot.isAlive(), "no error about the answering group");
        assertNotNull(tessera(utenti.getSuoContenitoreElementi(), "Luigi"));
        robot(new Passo(w -> trova(w, JOptionPane.class, p -> true) != null, ApplianceTest::si),
                new Passo(w -> trova(w, JOptionPane.class, p -> true) != null, ApplianceTest::si));
        risposta.getEvtElemento().el_PopMenu_Elimina_Cliccato(ufficio);
        utenti.getEvtElemento().el_PopMenu_Elimina_Cliccato(luigi);
        utenti.getEvtElemento().el_Gruppo_Aperto(utenti);
        risposta.getEvtElemento().el_Gruppo_Aperto(risposta);
        assertNull(tessera(utenti.getSuoContenitoreElementi(), "Luigi"));
        assertNull(tessera(risposta.getSuoContenitoreElementi(), "Ufficio"));
        fn.dispose();
    }

    private static ConfigureAppliance nuovaConfigureAppliance() {
        msBridge.ctrlGen_Config_Appliance = new ControllerGeneraleElementiGrafici(new ControllerDiTuttiiContenitoriElementiGrafici());
        return new ConfigureAppliance();
    }

    /** Presses the add button of a new add panel of the group, the form being filled by the given action. */
    private static void aggiungi(interfacciaPannelloAggiungi pannello, ElementoGrafico gruppo, Consumer<Window> form) throws Exception {
        pannello.setContenitoreElementi(gruppo.getSuoContenitoreElementi());
        Thread robot = robot(new Passo(w -> trova(w, TelephonyRecordForm.class, f -> true) != null, form));
        trova((Container) pannello, AbstractButton.class, b -> true).doClick();
        robot.join(5000);
        assertFalse(robot.isAlive());
    }

    private static void salva(Window w, String nome, boolean conPrimoRiferimento) {
        trova(w, JTextField.class, t -> true).setText(nome);
        if (conPrimoRiferimento) {
            trova(w, JList.class, l -> true).setSelectedIndex(0);
        }
        bottone(w, "Salva").doClick();
    }

    private static void si(Window w) {
        trova(w, JOptionPane.class, p -> true).setValue(JOptionPane.YES_OPTION);
    }

    private static void password(Window w, String password) {
        trova(w, JPasswordField.class, p -> true).setText(password);
        bottone(w, "OK").doClick();
    }

    private static AbstractButton bottone(Container c, String testo) {
        return trova(c, AbstractButton.class, b -> testo.equals(b.getText()));
    }

    private static ElementoGrafico tessera(Container c, String etichetta) {
        return trova(c, ElementoGrafico.class, e -> etichetta.equals(e.getEtichettaElemento()));
    }

    @SuppressWarnings("unchecked")
    private static <T> T trova(Component c, Class<T> tipo, Predicate<T> condizione) {
        if (tipo.isInstance(c) && condizione.test((T) c)) {
            return (T) c;
        }
        if (c instanceof Container) {
            for (Component figlio : ((Container) c).getComponents()) {
                T t = trova(figlio, tipo, condizione);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private record Passo(Predicate<Window> quando, Consumer<Window> azione) {
    }

    /** Acts on the windows as they show, step by step, each step once its window is gone. */
    private static Thread robot(Passo... passi) {
        Thread t = new Thread(() -> {
            try {
                for (Passo p : passi) {
                    Window w = null;
                    while (w == null) {
                        Thread.sleep(50);
                        for (Window f : Window.getWindows()) {
                            if (f.isVisible() && p.quando().test(f)) {
                                w = f;
                            }
                        }
                    }
                    Window finestra = w;
                    Thread.sleep(300); // a JOptionPane resets its value once shown
                    SwingUtilities.invokeAndWait(() -> p.azione().accept(finestra));
                    while (finestra.isVisible()) {
                        Thread.sleep(50);
                    }
                }
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }
}
