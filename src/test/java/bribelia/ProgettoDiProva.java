package bribelia;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import bribelia.core.StrutturaLCImp;

/**
 * A project database made by a test, and the headless arguments that start the program on it.
 */
final class ProgettoDiProva {

    /**
     * Makes db/LCimp.rsd under the folder with the base tables and runs the given SQL on it.
     */
    static Path creaDB(Path cartella, String... sql) throws Exception {
        Path db = Files.createDirectories(cartella.resolve("db"));
        Files.createDirectories(cartella.resolve("media/storage"));
        try (Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + db.resolve("LCimp.rsd"));
                Statement st = cnn.createStatement()) {
            StrutturaLCImp.Crea(cnn);
            for (String istruzione : sql) {
                st.execute(istruzione);
            }
        }
        return db;
    }

    static String[] argomentiHeadless(Path cartella) {
        return new String[]{"noswing", cartella.resolve("media").toString(), cartella.resolve("db").toString(), cartella.resolve("lib").toString(), "lo", "lo"};
    }

    /**
     * An element row with the defaults a new element gets.
     */
    static String elemento(int id, int gruppo, String etichetta, int tipo, String altreColonne, String altriValori) {
        return "insert into lista_elementi_gruppo (id_lista_elementi_gruppo, id_gruppo, etichetta, tipo, CampoTestoB" + altreColonne
                + ") values (" + id + "," + gruppo + ",'" + etichetta + "'," + tipo + ",'0'" + altriValori + ")";
    }
}
