/*
 * Checks what Main.connetti does to a project database at start. Each test makes a fresh project
 * in its own temporary folder and points msBridge's static paths at it. It then runs connetti on a
 * new Main, which leaves the open database in msBridge.cnn_Generale1, and the assertions read rows
 * back through that connection. The noSwing flag picks the headless or the GUI checks, and
 * verificaDataBase can be run again on the open project.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import myshelterbridge.msBridge;

/**
 * The check and upgrade of the project database that Main.connetti runs at every start.
 */
class VerificaDataBaseTest {

    @TempDir
    Path cartella;

    /**
     * The paths start with a slash and match the db/LCimp.rsd and media folders that creaDB makes
     * under cartella; Main.me is replaced by a new Main before each connect.
     */
    private void connetti(boolean noSwing, String... sql) throws Exception {
        ProgettoDiProva.creaDB(cartella, sql);
        msBridge.noSwing = noSwing;
        msBridge.UserHomePath = cartella.toString();
        msBridge.applicationPath = cartella.toString();
        msBridge.percorso_lcimp = "/db/LCimp.rsd";
        msBridge.pathBaseDati = "/db";
        msBridge.MediaPath = "/media";
        Main.me = new Main();
        Main.me.connetti();
    }

    /**
     * The first column of the first row as text, or null when there is no row.
     */
    private String valore(String sql) throws SQLException {
        try (Statement st = msBridge.cnn_Generale1.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    void rebuildsTheTypeTableOnlyWhenItHasNotTwelveRows() throws Exception {
        // Twelve rows; for i=1 the row is (1,'Tipo mio 1',2), and every later row is preceded by a
        // comma. With exactly twelve rows the table is kept, as the first assertion shows.
        StringBuilder dodici = new StringBuilder("insert into TipoElementi (id_Tipo_Elementi, Descrizione, Tipo_Elemento) values ");
        for (int i = 1; i <= 12; i++) {
            dodici.append(i > 1 ? "," : "").append("(").append(i).append(",'Tipo mio ").append(i).append("',").append(i + 1).append(")");
        }
        connetti(true, dodici.toString());
        assertEquals("Tipo mio 1", valore("select Descrizione from TipoElementi where id_Tipo_Elementi=1"));

        // Eleven rows remain, so verificaDataBase rebuilds the table: twelve rows again, with row
        // 1 back to its own description.
        msBridge.cnn_Generale1.createStatement().execute("delete from TipoElementi where id_Tipo_Elementi=12");
        Main.me.verificaDataBase();
        assertEquals("12", valore("select count(*) from TipoElementi"));
        assertEquals("Interruttore", valore("select Descrizione from TipoElementi where id_Tipo_Elementi=1"));
    }

    @Test
    void migratesEachOldGroupIntoAGroupElementWithItsOwnElements() throws Exception {
        // Cucina (old id 1) becomes row 3, which is the old id of Garage
        connetti(true, "insert into gruppo (id_Gruppo, Etichetta_Gruppo, id_Posizione_Gruppo) values (1, 'Cucina', 1), (3, 'Garage', 2)",
                ProgettoDiProva.elemento(1, 1, "Luce cucina", 3, "", ""),
                ProgettoDiProva.elemento(2, 3, "Luce garage", 3, "", ""));
        // Rows 1 and 2 are taken, so Cucina gets row 3 and Garage row 4. If old group ids were
        // rewritten one after the other, Luce cucina would go from 1 to 3 and then from 3 to 4,
        // landing in Garage; this assertion catches that.
        assertEquals(valore("select id_lista_elementi_gruppo from lista_elementi_gruppo where tipo=11 and etichetta='Cucina'"),
                valore("select id_gruppo from lista_elementi_gruppo where etichetta='Luce cucina'"));
        assertEquals(valore("select id_lista_elementi_gruppo from lista_elementi_gruppo where tipo=11 and etichetta='Garage'"),
                valore("select id_gruppo from lista_elementi_gruppo where etichetta='Luce garage'"));
        assertEquals("0", valore("select count(*) from gruppo"));
    }

    @Test
    void correctsTheProjectInTheGui() throws Exception {
        // noSwing false runs the checks of the GUI start.
        connetti(false, ProgettoDiProva.elemento(1, 0, "Cucina", 11, "", ""),
                ProgettoDiProva.elemento(2, 1, "Luce", 3, "", ""),
                ProgettoDiProva.elemento(3, 99, "Orfano", 3, "", ""),
                ProgettoDiProva.elemento(4, 1, "Avviso", 10, ", CampoTestoO, CampoTestoP", ", '3/7', 'a@x.it;b@y.it'"),
                ProgettoDiProva.elemento(5, 1, "Importato", 3, ", id_Elementi_Scheda", ", 12"));
        // CampoTestoR lists the ids on the path from Home (0) through Cucina (1) to the element
        // itself (2), each followed by a comma; CampoTestoS gives the same path by label.
        assertEquals("0,1,2,", valore("select CampoTestoR from lista_elementi_gruppo where id_lista_elementi_gruppo=2"));
        assertEquals("Home/Cucina/Luce", valore("select CampoTestoS from lista_elementi_gruppo where id_lista_elementi_gruppo=2"));
        // '3/7' gains a leading slash, and the ';' between addresses becomes ','.
        assertEquals("/3/7", valore("select CampoTestoO from lista_elementi_gruppo where id_lista_elementi_gruppo=4"));
        assertEquals("a@x.it,b@y.it", valore("select CampoTestoP from lista_elementi_gruppo where id_lista_elementi_gruppo=4"));
        // Five rows went in and three are left. Orfano points at group 99, which no row has, and
        // Importato carries an id_Elementi_Scheda.
        assertEquals("3", valore("select count(*) from lista_elementi_gruppo"));
    }

    @Test
    void keepsTheSettingsOfTheProjectInImpDef() throws Exception {
        connetti(true);
        // With no saved value, TimeOutSchede reads as "0"; a saved value is returned by the next
        // read.
        assertEquals("0", FunzioniVarie.getValoreImpostazioneDB_LCImp("TimeOutSchede"));
        FunzioniVarie.SalvaValoreImpostazioneDB_LCImp("TimeOutSchede", "250");
        assertEquals("250", FunzioniVarie.getValoreImpostazioneDB_LCImp("TimeOutSchede"));
    }
}
