/*
 * Checks that a group exported to a text file can be imported under another group, and that a file
 * of the wrong kind is refused. The project database is built once in the shared temp folder and
 * the program is started headless on it. Before each test, every row is deleted and the same eight
 * elements and one action rule are inserted again. Each test then exports Casa with esportaCasa,
 * calls FunzioniVarie.Importa_Gruppo_DaFile, and reads the result back through the shared
 * connection msBridge.cnn_GeneraleTemp, using righe and condizioni.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cpLibUI.ProgressBar.OggettoProgressBar;

import myshelterbridge.msBridge;

/**
 * A group exported to a file as the main window's popup does, and imported into a group.
 */
class EsportaImportaGruppoTest {

    /**
     * The note holds a line break, a semicolon and an equals sign, so the round trip checks that
     * such characters survive export and import. Each test appends the element id so the two notes
     * can be told apart.
     */
    private static final String NOTA = "riga uno\nriga; due=tre";

    @TempDir
    static Path cartella;

    /**
     * Runs once: writes the project database, then starts the program headless on it. The tests
     * reach the loaded project only through msBridge's static connection and element container.
     */
    @BeforeAll
    static void avvia() throws Exception {
        ProgettoDiProva.creaDB(cartella, progetto());
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
    }

    /**
     * Undoes the start made in avvia through the running Main instance.
     */
    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    /**
     * Casa (1) holds Cucina (2) with Luce (3, alias luce), Porta (4, alias porta), Semplice (7)
     * and the action Notte (5): if Porta then Luce; Cucina also holds the action Mattino (8). Garage (6)
     * is another group at the root.
     */
    private static String[] progetto() {
        // Each call passes id, parent id, label, a type number, and optional extra columns with
        // matching values. Luce and Porta put their alias into CampoTestoU, which the import
        // assertions read back as luce or luce_1 and porta or porta_1.
        return new String[]{ProgettoDiProva.elemento(1, 0, "Casa", 11, "", ""),
            ProgettoDiProva.elemento(2, 1, "Cucina", 11, "", ""),
            ProgettoDiProva.elemento(3, 2, "Luce", 3, ", CampoTestoU", ", 'luce'"),
            ProgettoDiProva.elemento(4, 1, "Porta", 5, ", CampoTestoU", ", 'porta'"),
            ProgettoDiProva.elemento(5, 1, "Notte", 4, "", ""),
            ProgettoDiProva.elemento(6, 0, "Garage", 11, "", ""),
            ProgettoDiProva.elemento(7, 1, "Semplice", 3, "", ""),
            ProgettoDiProva.elemento(8, 2, "Mattino", 4, "", "")};
    }

    /**
     * Deleting and reinserting before each test matters because the first test adds copied rows
     * and the second wipes the project. Without it, one test's rows would leak into the next
     * test's counts and paths.
     */
    @BeforeEach
    void ripristina() throws Exception {
        svuota();
        try (Statement st = msBridge.cnn_GeneraleTemp.createStatement()) {
            for (String riga : progetto()) {
                st.execute(riga);
            }
            // One rule, id 1, hangs on element 5 (Notte): its IF row points at 4 (Porta) and its
            // THEN row at 3 (Luce). condizioni later reads exactly this pair back, both for the
            // originals and for the copies.
            st.execute("insert into Dettagli_Elementi (id_Dettagli_Elementi, Formula, id_Lista_Elementi_Gruppo, sqllite) values (1,'AND',5,'x')");
            st.execute("insert into Dettagli_Elementi_SE (id_Dettagli_Elementi, id_Elemento_SE, Elemento_SE_Attivo, sqllite) values (1,4,1,'x')");
            st.execute("insert into Dettagli_Elementi_Allora (id_Dettagli_Elementi, id_Elemento_Da_Attivare, Elemento_Da_Attivare_Attiva, sqllite) values (1,3,1,'x')");
        }
    }

    /**
     * Clearing sqlite_sequence resets SQLite's AUTOINCREMENT counters, so the next inserted rows
     * start again from id 1. The second test relies on this so that newly imported ids collide
     * with the ids written in the file.
     */
    private static void svuota() throws Exception {
        try (Statement st = msBridge.cnn_GeneraleTemp.createStatement()) {
            for (String tabella : new String[]{"lista_elementi_gruppo", "Dettagli_Elementi", "Dettagli_Elementi_SE", "Dettagli_Elementi_Allora", "sqlite_sequence"}) {
                st.execute("delete from " + tabella);
            }
        }
    }

    /**
     * Exports the subtree whose id path is "0,1,", which is Casa under the root, to casa.txt. Each
     * call overwrites the same file.
     */
    private static Path esportaCasa() throws Exception {
        Path file = cartella.resolve("casa.txt");
        FunzioniVarie.Esporta_Gruppo_SuFile(file.toString(), "0,1,", msBridge.cnn_GeneraleTemp, "0,", new OggettoProgressBar(null));
        return file;
    }

    /**
     * Returns one string per row: the first column alone, or "first|second" when the query has
     * more than one column. Columns after the second are ignored. An SQL NULL comes out as the
     * text "null" through string concatenation, as in "Home/Garage/Casa|null".
     */
    private static List<String> righe(String sql) throws Exception {
        List<String> rest = new ArrayList<>();
        try (Statement st = msBridge.cnn_GeneraleTemp.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                rest.add(rs.getString(1) + (rs.getMetaData().getColumnCount() > 1 ? "|" + rs.getString(2) : ""));
            }
        }
        return rest;
    }

    /**
     * The element each IF and THEN of the actions under the path points at, as "action|element".
     */
    private static List<String> condizioni(String percorso) throws Exception {
        // Joins each rule row d to its action element a. Both queries below add the condition
        // table and the element e that the condition points at.
        String base = " from Dettagli_Elementi d join lista_elementi_gruppo a on a.id_lista_elementi_gruppo=d.id_Lista_Elementi_Gruppo";
        // IF conditions, filtered by the action's path prefix. percorso is pasted into the SQL as
        // is, so it must not contain a quote.
        List<String> rest = righe("select a.CampoTestoS, e.CampoTestoS" + base + " join Dettagli_Elementi_SE s on s.id_Dettagli_Elementi=d.id_Dettagli_Elementi"
                + " join lista_elementi_gruppo e on e.id_lista_elementi_gruppo=s.id_Elemento_SE where a.CampoTestoS like '" + percorso + "%' order by 1, 2");
        // THEN targets are appended after all IF rows, so the list is not sorted as a whole. For
        // "Home/Garage/" it reads Notte|Porta first and then Notte|Luce.
        rest.addAll(righe("select a.CampoTestoS, e.CampoTestoS" + base + " join Dettagli_Elementi_Allora t on t.id_Dettagli_Elementi=d.id_Dettagli_Elementi"
                + " join lista_elementi_gruppo e on e.id_lista_elementi_gruppo=t.id_Elemento_Da_Attivare where a.CampoTestoS like '" + percorso + "%' order by 1, 2"));
        return rest;
    }

    @Test
    void importsTheExportedGroupIntoAnotherGroupWithNewAliasesConditionsAndNotes() throws Exception {
        // Gives notes to Luce (3) and Notte (5) and saves them before exporting, so the file
        // carries both notes.
        for (long id : new long[]{3, 5}) {
            msBridge.ContenitoreGlobaleElementiV25.getElemento(id, "").getOggettoNoteElemento().setNote(NOTA + id);
            msBridge.ContenitoreGlobaleElementiV25.getElemento(id, "").getOggettoNoteElemento().SalvaOggetto();
        }
        Path file = esportaCasa();
        // The file opens with the group marker; the refusal test feeds a file that opens with a
        // different marker.
        assertEquals("[begin group]", Files.readAllLines(file).get(0));

        // Imports Casa under Garage (id 6, path "0,6,").
        FunzioniVarie.Importa_Gruppo_DaFile(file.toString(), 6, "0,6,", true, new OggettoProgressBar(null), 0);

        // The originals keep their aliases luce and porta, so the copies get luce_1 and porta_1.
        // Elements without an alias stay NULL. Every copy gets a path under Home/Garage/Casa.
        assertEquals(List.of("Home/Garage/Casa|null", "Home/Garage/Casa/Cucina|null", "Home/Garage/Casa/Cucina/Luce|luce_1", "Home/Garage/Casa/Cucina/Mattino|null",
                "Home/Garage/Casa/Notte|null", "Home/Garage/Casa/Porta|porta_1", "Home/Garage/Casa/Semplice|null"),
                righe("select CampoTestoS, CampoTestoU from lista_elementi_gruppo where CampoTestoS like 'Home/Garage/%' order by 1"));
        // The copied rule points at the copied Porta and Luce, not at the originals.
        assertEquals(List.of("Home/Garage/Casa/Notte|Home/Garage/Casa/Porta", "Home/Garage/Casa/Notte|Home/Garage/Casa/Cucina/Luce"), condizioni("Home/Garage/"));
        // The original rule is left untouched.
        assertEquals(List.of("Home/Casa/Notte|Home/Casa/Porta", "Home/Casa/Notte|Home/Casa/Cucina/Luce"), condizioni("Home/Casa/"));
        List<String> note = new ArrayList<>();
        // Ordering by label puts Luce before Notte, so the notes come back as element 3 then
        // element 5, matching the expected list.
        for (String copia : righe("select id_lista_elementi_gruppo from lista_elementi_gruppo where CampoTestoS in ('Home/Garage/Casa/Cucina/Luce', 'Home/Garage/Casa/Notte') order by etichetta")) {
            note.add(msBridge.ContenitoreGlobaleElementiV25.getElemento(Long.parseLong(copia), "").getOggettoNoteElemento().getNote());
        }
        assertEquals(List.of(NOTA + 3, NOTA + 5), note);
    }

    @Test
    void importsTwiceIntoAFreshProjectWhoseIdsMeetTheOldOnes() throws Exception {
        // Exports first, then wipes the project and its id counters. The only remaining element is
        // Nuovo with id 1, so the imported rows get ids from 2 on, the same ids that Cucina and
        // the other exported elements carry in the file.
        Path file = esportaCasa();
        svuota();
        try (Statement st = msBridge.cnn_GeneraleTemp.createStatement()) {
            st.execute(ProgettoDiProva.elemento(1, 0, "Nuovo", 11, "", ""));
        }

        // Two imports into Nuovo: the first finds no element holding luce or porta and keeps those
        // aliases; the second must make them unique as luce_1 and porta_1.
        FunzioniVarie.Importa_Gruppo_DaFile(file.toString(), 1, "0,1,", true, new OggettoProgressBar(null), 0);
        FunzioniVarie.Importa_Gruppo_DaFile(file.toString(), 1, "0,1,", true, new OggettoProgressBar(null), 0);

        // Sorted by path and then alias, every copied path appears twice; SQLite places the NULL
        // aliases before the text ones.
        assertEquals(List.of("Home/Nuovo|null", "Home/Nuovo/Casa|null", "Home/Nuovo/Casa|null", "Home/Nuovo/Casa/Cucina|null", "Home/Nuovo/Casa/Cucina|null",
                "Home/Nuovo/Casa/Cucina/Luce|luce", "Home/Nuovo/Casa/Cucina/Luce|luce_1",
                "Home/Nuovo/Casa/Cucina/Mattino|null", "Home/Nuovo/Casa/Cucina/Mattino|null", "Home/Nuovo/Casa/Notte|null", "Home/Nuovo/Casa/Notte|null",
                "Home/Nuovo/Casa/Porta|porta", "Home/Nuovo/Casa/Porta|porta_1", "Home/Nuovo/Casa/Semplice|null", "Home/Nuovo/Casa/Semplice|null"),
                righe("select CampoTestoS, CampoTestoU from lista_elementi_gruppo order by 1, 2"));
        // each copy of the action points at the elements of its own copy
        assertEquals(List.of("2", "2"), righe("select count(*) from Dettagli_Elementi d join lista_elementi_gruppo a on a.id_lista_elementi_gruppo=d.id_Lista_Elementi_Gruppo"
                + " join Dettagli_Elementi_SE s on s.id_Dettagli_Elementi=d.id_Dettagli_Elementi join lista_elementi_gruppo e on e.id_lista_elementi_gruppo=s.id_Elemento_SE"
                + " where e.id_Gruppo=a.id_Gruppo and e.Etichetta='Porta' union all select count(*) from Dettagli_Elementi d join lista_elementi_gruppo a on a.id_lista_elementi_gruppo=d.id_Lista_Elementi_Gruppo"
                + " join Dettagli_Elementi_Allora t on t.id_Dettagli_Elementi=d.id_Dettagli_Elementi join lista_elementi_gruppo e on e.id_lista_elementi_gruppo=t.id_Elemento_Da_Attivare"
                + " join lista_elementi_gruppo c on c.id_lista_elementi_gruppo=e.id_Gruppo where c.id_Gruppo=a.id_Gruppo and e.Etichetta='Luce'"));
    }

    @Test
    void refusesAFileThatIsNotAnExportedGroup() throws Exception {
        Path file = cartella.resolve("altro.txt");
        // Starts with "[begin element]" instead of "[begin group]", so the import must reject it.
        Files.writeString(file, "[begin element]\n9;0;1;0;0;'Estranea';3;\n");
        // One string of every element's id, CampoTestoR and CampoTestoS. Comparing it before and
        // after shows whether the refused import touched any row.
        String percorsi = "select group_concat(id_lista_elementi_gruppo || ':' || ifnull(CampoTestoR, '') || ':' || ifnull(CampoTestoS, ''), ' ') from lista_elementi_gruppo";
        String prima = righe(percorsi).get(0);
        AtomicReference<Object> messaggio = new AtomicReference<>();
        // The refusal shows a dialog. This Swing timer fires every 100 ms on the event thread,
        // reads the message of the JOptionPane (the dialog content pane's first component) and
        // disposes the dialog, so the import can go on and return.
        Timer chiudi = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    messaggio.set(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage());
                    w.dispose();
                }
            }
        });
        chiudi.start();
        FunzioniVarie.Importa_Gruppo_DaFile(file.toString(), 6, "0,6,", true, new OggettoProgressBar(null), 0);
        // Stopped only after the import returns, so the timer is still running while the dialog is
        // up.
        chiudi.stop();

        assertTrue(String.valueOf(messaggio.get()).contains("Il file non è leggibile"));
        // Still the eight rows from ripristina, and no id or path has changed.
        assertEquals(List.of("8"), righe("select count(*) from lista_elementi_gruppo"));
        assertEquals(prima, righe(percorsi).get(0));
    }
}
