/*
 * Builds a project of six rows with varied extra columns and starts the program headless once for
 * all tests. Each test then reads the elements from the global container or from the log database.
 * The program is reinitialised after the last test.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lcelement25.Element25;

import myshelterbridge.msBridge;

/**
 * Each row of lista_elementi_gruppo becomes an element with the values of its type.
 */
class CaricaElementiTest {

    @TempDir
    static Path cartella;

    @BeforeAll
    static void avvia() throws Exception {
        // Each call gives an id, a group, a label, a type and then comma-led fragments that list
        // extra columns and their values. Row 6 names group 7, which no row has, and it is still
        // counted among the seven elements.
        ProgettoDiProva.creaDB(cartella,
                ProgettoDiProva.elemento(1, 0, "Cucina", 11, "", ""),
                ProgettoDiProva.elemento(2, 1, "Avviso", 10, ", CampoTestoO, CampoTestoN, CampoTestoP, n4",
                        ", '/3/7', 'Ciao @luce@', 'a@x.it,\nb@y.it', 5"),
                ProgettoDiProva.elemento(3, 1, "Luce", 3, ", CampoTestoU, CampoTestoS, CampoTestoA", ", 'luce', 'Home/Cucina/Luce', '-1'"),
                ProgettoDiProva.elemento(4, 1, "Somma", 13, ", CampoTestoN", ", 'luce + 1'"),
                ProgettoDiProva.elemento(5, 1, "Temperatura", 7, ", CampoTestoM, CampoTestoN, CampoTestoH, CampoTestoP, CampoTestoZ",
                        ", '50.5', '', '-1', '3', '10'"),
                ProgettoDiProva.elemento(6, 7, "Senza gruppo", 3, "", ""));
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
    }

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    /**
     * Looks an element up by id with an empty label.
     */
    private static Element25 elemento(long id) {
        return msBridge.ContenitoreGlobaleElementiV25.getElemento(id, "");
    }

    @Test
    void givesEachElementTheValuesOfItsRow() {
        // CampoTestoS gives the readable path and CampoTestoU gives the alias.
        assertEquals("Home/Cucina/Luce", elemento(3).getPercorsoInChiaroElemento());
        assertEquals("luce", elemento(3).getVariabiliElemento().getElementAlias());
        // the tooltip of the tile: label, path and no relay for the '-1' of CampoTestoA
        assertEquals("Luce - Home/Cucina/Luce", elemento(3).getTool());
        // every row, after the integrated server's element
        assertEquals(7, msBridge.ContenitoreGlobaleElementiV25.size());
    }

    @Test
    void registersElementsWithALogTimeInTheLogController() throws Exception {
        // Passing the current time makes every element with a log time due. The commit lets the
        // query below see the rows that were written.
        msBridge.controller_log.LogElementiScaduti(System.currentTimeMillis());
        msBridge.cnn_log.commit();
        // Element 2 is the row that sets n4, and its label is expected as the log description.
        try (java.sql.ResultSet rs = msBridge.cnn_log.createStatement().executeQuery("select descrizione from log where id_elemento=2")) {
            assertTrue(rs.next());
            assertEquals("Avviso", rs.getString(1));
        }
    }
}
