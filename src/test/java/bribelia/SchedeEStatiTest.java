/*
 * Starts the program headless in this JVM on a project with two cards (8 and 2 relays) and five
 * elements. It then sets the card query as the licence would and reloads the settings, so the
 * static fields of msBridge hold the relays and elements the tests read. The last_status row, put
 * in between the start and the reload, is what the second test finds restored. Both tests only
 * read the state that the reload leaves.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Cards, relays and inputs, and the element states, loaded behind the licence check: the test
 * gives the card query that the licence would hold.
 */
class SchedeEStatiTest {

    @TempDir
    static Path cartella;

    @BeforeAll
    static void avvia() throws Exception {
        ProgettoDiProva.creaDB(cartella,
                "insert into schede (Etichetta_Scheda, IndirizzoScheda, Numero_Rele, Numero_Ingressi, OrdineProgressivo) values ('Quadro', '10.0.0.5', 8, 4, 1), ('Garage', '10.0.0.6', 2, 2, 2)",
                ProgettoDiProva.elemento(1, 0, "Luce", 3, ", CampoTestoA, attivasempre", ", '8', 1"),
                ProgettoDiProva.elemento(2, 0, "Pompa", 3, ", CampoTestoA, attivasempre, nc", ", '9', 0, 1"),
                ProgettoDiProva.elemento(3, 0, "Scenario", 4, ", attivasempre, CampoTestoV", ", 1, 'y'"),
                ProgettoDiProva.elemento(4, 0, "Ventola", 3, ", CampoTestoA, CampoTestoV", ", '1', 'y'"),
                ProgettoDiProva.elemento(5, 0, "Campanello", 5, ", CampoTestoA", ", '5'"));
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
        // Element 4, Ventola (CampoTestoV 'y'), gets a saved state of on; the row and its commit
        // must come before the reload below.
        msBridge.cnn_Last_Elements_status.createStatement().execute("insert into last_status (id_elemento, status) values (4, 1)");
        msBridge.cnn_Last_Elements_status.commit();
        msBridge.finestrafunzionale = "select * from schede order by OrdineProgressivo";
        msBridge.ErroreScompattazioneChiave = false;
        // Emptied so that the container holds only the elements of the reload below.
        msBridge.ContenitoreGlobaleElementiV25.clear();
        Main.me.CaricaImpostazioniNoSwing();
    }

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    @Test
    void setsTheElementStatesOnTheirRelays() {
        // Relay 8 is Luce's (attivasempre 1) and relay 9 is Pompa's.
        assertTrue(msBridge.physical_Out[8].isReleAttivo());
        assertTrue(msBridge.physical_Out[9].isReleAttivo());
        Element25 pompa = msBridge.ContenitoreGlobaleElementiV25.getElemento(2, "Pompa");
        // Pompa has nc 1, so its element reads off while its relay 9 is on.
        assertFalse(pompa.isAttivo());
        // Scenario, type 4 with attivasempre 1, has no relay but is on.
        assertTrue(msBridge.ContenitoreGlobaleElementiV25.getElemento(3, "").isAttivo());
    }

    @Test
    void restoresTheLastStateOfTheElementsThatKeepIt() {
        // Ventola has no attivasempre but CampoTestoV 'y', so its on state comes from the
        // last_status row and drives relay 1.
        assertTrue(msBridge.ContenitoreGlobaleElementiV25.getElemento(4, "").isAttivo());
        assertTrue(msBridge.physical_Out[1].isReleAttivo());
    }
}
