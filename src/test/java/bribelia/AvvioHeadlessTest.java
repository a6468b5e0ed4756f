package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bribelia.core.StrutturaLCImp;

import myshelterbridge.msBridge;

class AvvioHeadlessTest {

    @TempDir
    static Path cartella;

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    @Test
    void loadsTheElementsOfTheProjectDatabase() throws Exception {
        Path db = Files.createDirectories(cartella.resolve("db"));
        Files.createDirectories(cartella.resolve("media/storage"));
        try (Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + db.resolve("LCimp.rsd"));
                Statement st = cnn.createStatement()) {
            StrutturaLCImp.Crea(cnn);
            st.execute("insert into lista_elementi_gruppo (id_gruppo, etichetta, tipo, CampoTestoA, CampoTestoB) values (0, 'Luce cucina', 3, '-1', '0')");
            st.execute("insert into lista_elementi_gruppo (id_gruppo, etichetta, tipo, CampoTestoA, CampoTestoB) values (0, 'Porta', 5, '-1', '0')");
        }

        Main.main(new String[]{"noswing", cartella.resolve("media").toString(), db.toString(), cartella.resolve("lib").toString(), "lo", "lo"});

        assertEquals(3, msBridge.ContenitoreGlobaleElementiV25.size());
        assertNotNull(msBridge.ContenitoreGlobaleElementiV25.getElemento(1, "Luce cucina"));
        assertEquals(5, msBridge.ContenitoreGlobaleElementiV25.getElemento(2, "Porta").getTipoElemento());
    }
}
