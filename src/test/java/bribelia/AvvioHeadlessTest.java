/*
 * Starts the program once for the whole class, so every test reads the static msBridge state left
 * by that single start. The project lives in a static temporary folder shared by all tests, and
 * the program is reinitialised once after the last test. The project has two element rows.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bribelia.settings.OggettoImpostazioni;

import myshelterbridge.msBridge;

/**
 * The program started headless as Main.main is, on a project made by the test.
 */
class AvvioHeadlessTest {

    @TempDir
    static Path cartella;

    @BeforeAll
    static void avvia() throws Exception {
        ProgettoDiProva.creaDB(cartella,
                ProgettoDiProva.elemento(1, 0, "Luce cucina", 3, ", attivasempre", ", 1"),
                ProgettoDiProva.elemento(2, 0, "Porta", 5, "", ""));
        String[] argomenti = ProgettoDiProva.argomentiHeadless(cartella);
        // The test expects this argument to end up as nameeth1. It expects only the leading word,
        // eth1, to be kept.
        argomenti[5] = "eth1;reboot";
        Main.main(argomenti);
    }

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    @Test
    void loadsTheElementsOfTheProjectDatabase() {
        // Two rows, plus the integrated server's element, make three.
        assertEquals(3, msBridge.ContenitoreGlobaleElementiV25.size());
        assertEquals("Luce cucina", msBridge.ContenitoreGlobaleElementiV25.getElemento(1, "").getEtichettaElemento());
        // Looks the element up by both id and label.
        assertEquals(5, msBridge.ContenitoreGlobaleElementiV25.getElemento(2, "Porta").getTipoElemento());
    }

    @Test
    void keepsTheAccountFilesUnderTheDatabaseFolderAndAcceptsOnlyWordInterfaceNames() {
        assertTrue(Files.exists(cartella.resolve("db/bribeLiaAccount.json")));
        assertTrue(Files.exists(cartella.resolve("db/softwareDirective.json")));
        assertEquals("lo", msBridge.nameeth0);
        assertEquals("eth1", msBridge.nameeth1);
    }

    @Test
    void runsInDemoModeWithoutCardsOrElementStates() {
        // With no key available, startup falls back to demo mode. No physical outputs exist, and
        // even element 1 is not active, although its row sets attivasempre.
        assertFalse(msBridge.ChiaveDemo.isEmpty());
        assertTrue(msBridge.ErroreScompattazioneChiave);
        assertEquals(0, msBridge.physical_Out.length);
        assertFalse(msBridge.ContenitoreGlobaleElementiV25.getElemento(1, "").isAttivo());
    }

    @Test
    void keepsTheProjectCodeAcrossStarts() throws Exception {
        // A fresh settings object reloaded from the database must give the same code. The pattern
        // needs three groups of five word characters joined by hyphens, such as AB12C-DE34F-GH56I.
        OggettoImpostazioni riletta = new OggettoImpostazioni();
        riletta.CaricaNew();
        assertTrue(msBridge.impostazioni.getProjectCode().matches("\\w{5}-\\w{5}-\\w{5}"));
        assertEquals(msBridge.impostazioni.getProjectCode(), riletta.getProjectCode());
    }
}
