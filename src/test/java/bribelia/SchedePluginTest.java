package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Window;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import lccontrollerv30.LCControllerInterface;

import lcelement25.Element25;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import bribelia.core.cardcontroller.AvviaConnessioneSchede;

import myshelterbridge.msBridge;

/**
 * Cards of the stand-in plug-in (target/plugins, the plug-in folder given to the headless start)
 * behind the licence check: the test gives the card query that the licence would hold, then
 * connects the cards as the controller checkbox does.
 */
class SchedePluginTest {

    static final String SCHEDA = "pluginstandin.SchedaReleInMemoria";

    @TempDir
    static Path cartella;

    @BeforeAll
    static void avvia() throws Exception {
        ProgettoDiProva.creaDB(cartella,
                "insert into schede (Etichetta_Scheda, IndirizzoScheda, Numero_Rele, Numero_Ingressi, OrdineProgressivo, n1, s1) values "
                + "('A', '10.0.0.1', 4, 4, 1, 20, '" + SCHEDA + "'), ('Generica', '10.0.0.2', 2, 1, 2, 0, 'card.lchw_old'), "
                + "('Mancante', '10.0.0.3', 1, 1, 3, 0, 'x.NessunPlugin'), ('Lunga', '10.0.0.4', 6, 5, 4, 20, '" + SCHEDA + "')",
                ProgettoDiProva.elemento(1, 0, "Luce", 3, ", CampoTestoA", ", '1'"),
                ProgettoDiProva.elemento(2, 0, "Porta", 5, ", CampoTestoA", ", '0'"));
        String[] argomenti = ProgettoDiProva.argomentiHeadless(cartella);
        // Index 3 of argomentiHeadless is the lib folder; here it becomes the plug-in folder, made
        // absolute from the working directory.
        argomenti[3] = Paths.get("target/plugins").toAbsolutePath().toString();
        Main.main(argomenti);
        msBridge.finestrafunzionale = "select * from schede order by OrdineProgressivo";
        msBridge.ErroreScompattazioneChiave = false;
        msBridge.ContenitoreGlobaleElementiV25.clear();
        Main.me.CaricaImpostazioniNoSwing();
        // Run on a thread of its own and joined, so every card is connected before any test
        // starts.
        Thread connessione = new AvviaConnessioneSchede();
        connessione.start();
        connessione.join();
    }

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    /**
     * Polls for about 5 s (100 rounds of 50 ms), then asserts once more, so a condition that never
     * turns true fails the test.
     */
    static void attendi(BooleanSupplier condizione) throws InterruptedException {
        for (int i = 0; i < 100 && !condizione.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condizione.getAsBoolean());
    }

    @Test
    void cardsOfTheStandInLoadWithTheirTypes() {
        assertEquals(SCHEDA, msBridge.contenitore_card_controller.getClasses().get(0).getPathSingleClass());
        assertEquals(SCHEDA, msBridge.physical_card[0].getClassCardController());
        // 13 = 4+2+1+6 relays and 11 = 4+1+1+5 inputs, numbered from 0 across the cards in order:
        // A has relays 0-3, Generica 4-5, Mancante 6 and Lunga 7-12.
        assertEquals(13, msBridge.physical_Out.length);
        assertEquals(11, msBridge.physical_In.length);
    }

    @Test
    void aSwitchDrivesAStandInRelay() throws Exception {
        Element25 luce = msBridge.ContenitoreGlobaleElementiV25.getElemento(1, "Luce");
        luce.setAttivo(true);
        luce.SbloccaElemento();
        // Luce's CampoTestoA '1' is relay 1, on card A; the card's output list counts from 0
        // within the card, so output 1 must turn on while output 0 stays off.
        LCControllerInterface scheda = msBridge.PhysicalIO.getOUTCardControllerFromPhysicalIO(1);
        attendi(() -> scheda.getOutputValue().get(1).getValue() == 1);
        assertEquals(0, scheda.getOutputValue().get(0).getValue());
    }

    @Test
    void aStandInInputReachesItsInputElement() throws Exception {
        Element25 porta = msBridge.ContenitoreGlobaleElementiV25.getElemento(2, "Porta");
        // Porta's CampoTestoA '0' is input 0, the first input of card A; a value set on the
        // plug-in's input list must reach the element.
        msBridge.PhysicalIO.getINCardControllerFromPhysicalIO(0).getInputValue().get(0).setValue(1);
        attendi(porta::isAttivo);
    }

    @Test
    @Timeout(30)
    void aPluginElementIsAddedFromThePickerAndReloaded() throws Exception {
        ContenitoreElementiGrafici gruppo = new ContenitoreElementiGrafici(msBridge.ctrlGen, 0, "Home");
        pannelloAggiungi aggiungi = new pannelloAggiungi(new Principale25());
        aggiungi.setContenitoreElementi(gruppo);
        // doClick below blocks while the modal picker is open, but a Swing Timer still fires on
        // the event thread during the modal loop. This timer therefore makes the choice: it stops
        // itself first, so it acts once, then clicks the tile with id_univoco 14, the type checked
        // below.
        Timer scelta = new Timer(100, e -> {
            for (Window finestra : Window.getWindows()) {
                if (finestra instanceof SelezionaTipoElementoNuovo && finestra.isShowing()) {
                    ((Timer) e.getSource()).stop();
                    ElementoGrafico tessera = ProvaSwing.trova(finestra, ElementoGrafico.class, t -> t.getId_univoco() == 14);
                    tessera.getPadre().getEventielementi().el_cliccato(tessera, null);
                }
            }
        });
        scelta.start();
        // Returns only once the picker's work is done; if the picker never shows, @Timeout fails
        // the test after 30 s instead of hanging.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) aggiungi.getComponent(0)).doClick());

        Element25 aggiunto = msBridge.ContenitoreGlobaleElementiV25.get(msBridge.ContenitoreGlobaleElementiV25.size() - 1);
        assertEquals(14, aggiunto.getTipoElemento());
        // Reads the new row back from the database alone; the element taken after it is the last
        // one in the container, the reloaded one.
        Main.me.caricaElementi("Select * from lista_elementi_gruppo where id_lista_elementi_gruppo=" + aggiunto.getId_Lista_elementi_gruppo());
        Element25 ricaricato = msBridge.ContenitoreGlobaleElementiV25.get(msBridge.ContenitoreGlobaleElementiV25.size() - 1);
        assertEquals("pluginstandin.ElementoPluginInMemoria", ricaricato.getElementV4Associato().getClass().getName());
    }

    @Test
    void genericAndMissingCardsStayUndrivenAndChannelsPastThePluginListsKeepTheirDefaults() throws Exception {
        // generic card (relays 4-5, input 4) and card of a missing class (relay 6, input 5)
        assertEquals("card.lchw_old", msBridge.physical_card[1].getClassCardController());
        for (int i : new int[]{4, 5, 6}) {
            assertNull(msBridge.physical_Out[i].getCardcontroller());
        }
        assertNull(msBridge.physical_In[5].getCardcontroller());
        // card "Lunga": relays 7-12 and inputs 6-10 on a plug-in of 4 relays and 4 inputs
        LCControllerInterface lunga = msBridge.physical_Out[7].getCardcontroller();
        // One controller serves both Lunga's relays and its inputs. Input 9 (6+3) is Lunga's
        // fourth input, the last one the plug-in covers, so input 10 and relay 11, Lunga's fifth,
        // get none.
        assertSame(lunga, msBridge.physical_In[9].getCardcontroller());
        assertNull(msBridge.physical_Out[11].getCardcontroller());
        assertNull(msBridge.physical_In[10].getCardcontroller());
        // Relay 12, past the plug-in's four outputs, is switched first and given 200 ms; then
        // relay 10 (7+3), Lunga's fourth, must still reach output 3.
        msBridge.physical_Out[12].setReleAttivo(true);
        Thread.sleep(200);
        msBridge.physical_Out[10].setReleAttivo(true);
        attendi(() -> lunga.getOutputValue().get(3).getValue() == 1);
    }
}
