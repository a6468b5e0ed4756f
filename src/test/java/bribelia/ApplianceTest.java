/*
 * Drives the Swing GUI end to end with a background robot thread that watches the open windows and
 * acts on them through the event thread. The first test starts a second, headless process that
 * plays the appliance. The GUI's startup then discovers it, asks for its password and downloads
 * its project database. The second test runs with no appliance connected and uses
 * ConfigureAppliance's tiles to add, edit and delete users through TelephonyRecordForm dialogs.
 * Both tests share static state in msBridge and GUIContext, so each one sets those fields before
 * it opens a window.
 */
package bribelia;

import static bribelia.ProvaSwing.bottone;
import static bribelia.ProvaSwing.trova;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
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

import bribelia.Config_Appliance.pannelloAggiungi_Utenti;
import bribelia.config_appliance.tool.GUIContext;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.interfacciaPannelloAggiungi;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import libreriacpsoft.Dialog.cpPassword;
import myshelterbridge.msBridge;

/**
 * Runs each test on its own thread and fails it after 90 s, so a dialog that nothing closes cannot
 * hang the run.
 */
@Timeout(value = 90, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ApplianceTest {

    @TempDir
    Path cartella;

    /** The GUI finds another instance, headless, that plays the appliance, on ports of their settings. */
    @Test
    void discoversTheApplianceDownloadsItsProjectAndConnectsAfterAWrongPassword() throws Exception {
        // Skips the test, rather than failing it, when the fixed appliance folder is already in
        // use on this machine.
        assumeTrue(ProgettoDiProva.etcLibera(), "the appliance folder /root/BaseDati is not free here");
        String discovery = String.valueOf(ProgettoDiProva.portaLibera());
        String servizio = String.valueOf(ProgettoDiProva.portaLibera());
        // These properties steer this JVM's GUI. The child process gets the discovery port through
        // its own -D argument.
        System.setProperty("bribelia.appliance.discovery", "localhost");
        System.setProperty("bribelia.appliance.discovery.port", discovery);
        System.setProperty("bribelia.appliance.port", servizio);
        ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Luce del portico", 3, "", ""));
        // The password here is the one the robot's third step types.
        ProgettoDiProva.serverIntegrato(cartella, Integer.parseInt(servizio), "segreta");
        Files.createDirectories(ProgettoDiProva.ETC);
        Process appliance = null;
        try {
            // Written with a trailing newline. The test still expects the bare SN-0042 later.
            Files.writeString(ProgettoDiProva.ETC.resolve("serial.no"), "SN-0042\n");
            appliance = ProgettoDiProva.avviaHeadless(cartella, "-Dbribelia.appliance.discovery.port=" + discovery);
            // Passes the whole output as the failure message, so a failed start shows what the
            // child printed.
            assertTrue(ProgettoDiProva.uscita(cartella).contains("BribeLia Server Started"), ProgettoDiProva.uscita(cartella));

            msBridge.UserHomePath = cartella.resolve("gui").toString();
            // Two getParent calls go from cartella/installazione/BaseDati/temp back to
            // cartella/installazione, while the directories below it are still created.
            msBridge.applicationPath = Files.createDirectories(cartella.resolve("installazione/BaseDati/temp")).getParent().getParent().toString();
            // Started before the GUI starts up, so it is already polling when the windows appear.
            // Its steps run in order. The first clicks Connetti once a visible list holds a
            // discovered appliance, and the next two answer the password prompt wrongly and then
            // correctly.
            Thread robot = robot(
                    new Passo(w -> trova(w, JList.class, l -> l.getModel().getSize() > 0) != null, w -> bottone(w, "Connetti").doClick()),
                    new Passo(w -> w instanceof cpPassword, w -> password(w, "sbagliata")),
                    new Passo(w -> w instanceof cpPassword, w -> password(w, "segreta")));
            Main.me = new Main();
            Main.me.PrimaInizializzazione(true);
            // If the robot is still alive after 5 s, one of its steps never found its window or
            // the window never closed.
            robot.join(5000);
            assertFalse(robot.isAlive(), "the password was asked once more than needed");
            assertEquals("SN-0042", GUIContext.getCurrentlyConnectedAppliance().getSerialNumber());
            assertTrue(msBridge.appliance_corrente_connesso.isConnected());
            // Opens the database copy that the connection downloaded under the GUI's home, to
            // check that it holds the appliance's element row.
            try (Connection scaricato = DriverManager.getConnection("jdbc:sqlite:" + msBridge.UserHomePath + msBridge.percorso_lcimp)) {
                assertEquals("Luce del portico", ProvaSwing.valore(scaricato, "select etichetta from lista_elementi_gruppo"));
            }

            // Annulla leaves the password prompt without a connection.
            robot = robot(new Passo(w -> w instanceof cpPassword, w -> bottone(w, "Annulla").doClick()));
            // Reloading the configuration asks for the password again, and the robot started just
            // above cancels the prompt.
            Main.me.CaricaConfigurazioneAppliance();
            assertFalse(msBridge.appliance_corrente_connesso.isConnected());

            // With this flag set, ConfigureAppliance shows the serial label instead of the
            // not-connected label that the second test checks.
            msBridge.appliance_connesso = true;
            ConfigureAppliance fn = nuovaConfigureAppliance();
            assertNotNull(trova(fn, JLabel.class, l -> "SN: SN-0042".equals(l.getText())));
            fn.dispose();
        } finally {
            // Waits for the child to end, so the folder is not in use when rimuoviEtc clears it,
            // even after a failed assertion.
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
        // Clearing both the current appliance and the flag makes the window run in local mode.
        GUIContext.setCurrentlyConnectedAppliance(null);
        msBridge.appliance_connesso = false;
        ConfigureAppliance fn = nuovaConfigureAppliance();
        assertNotNull(trova(fn, JLabel.class, l -> "APPLIANCE NON CONNESSO !!!".equals(l.getText())));
        ElementoGrafico telefonia = tessera(fn, "Configura Telefonia");
        // Only the telephony group is expected to show the mark of a group holding elements.
        assertFalse(segnata(tessera(fn, "Azioni Apparato")));
        assertTrue(segnata(telefonia));
        ElementoGrafico utenti = tessera(telefonia.getSuoContenitoreElementi(), "Utenti");

        aggiungi(new pannelloAggiungi_Utenti(), utenti, w -> salva(w, "Mario"));
        // The Proprieta call below opens the edit form for Mario. This robot saves that form under
        // the name Luigi, so afterwards no tile has Mario's label and one has Luigi's.
        robot(new Passo(w -> trova(w, TelephonyRecordForm.class, f -> true) != null, w -> salva(w, "Luigi")));
        utenti.getEvtElemento().el_PopMenu_Proprieta_Cliccato(tessera(utenti.getSuoContenitoreElementi(), "Mario"));
        assertNull(tessera(utenti.getSuoContenitoreElementi(), "Mario"));
        ElementoGrafico luigi = tessera(utenti.getSuoContenitoreElementi(), "Luigi");

        // Answers the delete confirmation with yes. Reopening the group afterwards reloads its
        // tiles, so the deletion becomes visible.
        robot(new Passo(w -> trova(w, JOptionPane.class, p -> true) != null, ApplianceTest::si));
        utenti.getEvtElemento().el_PopMenu_Elimina_Cliccato(luigi);
        utenti.getEvtElemento().el_Gruppo_Aperto(utenti);
        assertNull(tessera(utenti.getSuoContenitoreElementi(), "Luigi"));
        fn.dispose();
    }

    /**
     * Each window gets a new controller in msBridge instead of one left over from an earlier
     * window.
     */
    private static ConfigureAppliance nuovaConfigureAppliance() {
        msBridge.ctrlGen_Config_Appliance = new ControllerGeneraleElementiGrafici(new ControllerDiTuttiiContenitoriElementiGrafici());
        return new ConfigureAppliance();
    }

    /** Presses the add button of a new add panel of the group, the form being filled by the given action. */
    private static void aggiungi(interfacciaPannelloAggiungi pannello, ElementoGrafico gruppo, Consumer<Window> form) throws Exception {
        // Points the panel at the group's container, so the saved record lands in that group.
        pannello.setContenitoreElementi(gruppo.getSuoContenitoreElementi());
        Thread robot = robot(new Passo(w -> trova(w, TelephonyRecordForm.class, f -> true) != null, form));
        // Clicks the first button found in the panel, which is the add button the method's comment
        // describes.
        trova((Container) pannello, AbstractButton.class, b -> true).doClick();
        robot.join(5000);
        assertFalse(robot.isAlive());
    }

    private static void salva(Window w, String nome) {
        trova(w, JTextField.class, t -> true).setText(nome);
        bottone(w, "Salva").doClick();
    }

    /**
     * Setting the value of a JOptionPane closes the dialog that shows it, with YES as the answer.
     */
    private static void si(Window w) {
        trova(w, JOptionPane.class, p -> true).setValue(JOptionPane.YES_OPTION);
    }

    private static void password(Window w, String password) {
        trova(w, JPasswordField.class, p -> true).setText(password);
        bottone(w, "OK").doClick();
    }

    /** Whether the tile shows the mark of a group that holds elements, at its top right. */
    private static boolean segnata(ElementoGrafico tessera) {
        // Paints the tile off screen at its own size. A tile narrower than 11 pixels or lower than
        // 9 would make the pixel read below throw.
        BufferedImage immagine = new BufferedImage(tessera.getWidth(), tessera.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = immagine.createGraphics();
        tessera.paint(g);
        g.dispose();
        // Reads the pixel 10 from the right edge and 8 from the top, and requires an exact colour
        // match.
        return immagine.getRGB(tessera.getWidth() - 10, 8) == new Color(60, 110, 200).getRGB();
    }

    /**
     * The tests expect null when no tile carries the label.
     */
    private static ElementoGrafico tessera(Container c, String etichetta) {
        return trova(c, ElementoGrafico.class, e -> etichetta.equals(e.getEtichettaElemento()));
    }

    /**
     * The predicate picks the window for a step, and the action runs on it on the event thread.
     */
    private record Passo(Predicate<Window> quando, Consumer<Window> azione) {
    }

    /** Acts on the windows as they show, step by step, each step once its window is gone. */
    private static Thread robot(Passo... passi) {
        Thread t = new Thread(() -> {
            try {
                for (Passo p : passi) {
                    Window w = null;
                    while (w == null) {
                        // Polls every 50 ms. If several visible windows match, the last one
                        // returned by getWindows wins.
                        Thread.sleep(50);
                        for (Window f : Window.getWindows()) {
                            if (f.isVisible() && p.quando().test(f)) {
                                w = f;
                            }
                        }
                    }
                    // Effectively final copy, so the lambda below can capture it.
                    Window finestra = w;
                    Thread.sleep(300); // a JOptionPane resets its value once shown
                    // Runs the action on the event thread and waits for it to finish.
                    SwingUtilities.invokeAndWait(() -> p.azione().accept(finestra));
                    // Waits until the window hides, so the next step cannot match the same window.
                    // Both password steps use the same predicate, and without this wait they would
                    // act on one prompt twice.
                    while (finestra.isVisible()) {
                        Thread.sleep(50);
                    }
                }
            } catch (Exception ex) {
                // Any failure ends the robot thread. The callers see this only through isAlive and
                // the state they assert.
                throw new IllegalStateException(ex);
            }
        });
        // A daemon thread, so a robot still waiting for a window that never comes does not keep
        // the JVM running.
        t.setDaemon(true);
        t.start();
        return t;
    }
}
