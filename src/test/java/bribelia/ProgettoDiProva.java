package bribelia;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import bribelia.core.StrutturaLCImp;
import bribelia.settings.OggettoImpostazioni;

import myshelterbridge.msBridge;

/**
 * A project database made by a test, and the headless arguments that start the program on it.
 */
public final class ProgettoDiProva {

    static {
        try {
            // the Swing steps' set-up (see ProvaSwing) runs before any test of a project shows a window
            Class.forName(ProvaSwing.class.getName());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The appliance's own folder: the headless start reads its serial number there and writes its LED. */
    static final Path ETC = Path.of("/root/BaseDati/etc");

    /** Whether a test may make the appliance's folder here, to remove it after. */
    static boolean etcLibera() {
        // True only when /root/BaseDati is absent and /root is writable. Removing the whole folder
        // afterwards then deletes nothing that was there before.
        return !Files.exists(ETC.getParent()) && Files.isWritable(ETC.getParent().getParent());
    }

    static void rimuoviEtc() throws IOException {
        try (Stream<Path> file = Files.walk(ETC.getParent())) {
            // Reverse path order deletes files before the folders that hold them.
            file.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    /**
     * Makes db/LCimp.rsd under the folder with the base tables and runs the given SQL on it.
     */
    public static Path creaDB(Path cartella, String... sql) throws Exception {
        // The db and media folders that argomentiHeadless passes to the start.
        Path db = Files.createDirectories(cartella.resolve("db"));
        Files.createDirectories(cartella.resolve("media/storage"));
        try (Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + db.resolve("LCimp.rsd"));
                Statement st = cnn.createStatement()) {
            // The base tables come first, since the given SQL inserts into them.
            StrutturaLCImp.Crea(cnn);
            for (String istruzione : sql) {
                st.execute(istruzione);
            }
        }
        return db;
    }

    /**
     * Gives the integrated server of the project made by creaDB this port (project settings) and
     * this password (imp_def).
     */
    public static void serverIntegrato(Path cartella, int porta, String password) throws Exception {
        try (Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + cartella.resolve("db/LCimp.rsd"))) {
            // Works whether or not the base tables already include imp_def.
            cnn.createStatement().execute("create table if not exists imp_def (id_imp integer primary key autoincrement, nome varchar(255), valore varchar(255))");
            PreparedStatement st = cnn.prepareStatement("insert into imp_def (nome, valore) values ('PasswordServerIntegrato', ?)");
            st.setString(1, password);
            st.execute();
            // OggettoImpostazioni loads and saves through this shared connection, so it must point
            // at this project first.
            msBridge.cnn_GeneraleImpostazioni = cnn;
            OggettoImpostazioni impostazioni = new OggettoImpostazioni();
            impostazioni.CaricaNew();
            impostazioni.setPortaAscoltoServerIntegrato(porta);
            impostazioni.SalvaNew();
        }
    }

    public static int portaLibera() throws IOException {
        // Port 0 lets the system choose a free port. The socket is closed on return so the program
        // can bind that port.
        try (ServerSocket libera = new ServerSocket(0)) {
            return libera.getLocalPort();
        }
    }

    public static String[] argomentiHeadless(Path cartella) {
        // Order: "noswing", the media, db and lib folders, then "lo" twice. SchedePluginTest
        // replaces index 3 with the plug-in folder.
        return new String[]{"noswing", cartella.resolve("media").toString(), cartella.resolve("db").toString(), cartella.resolve("lib").toString(), "lo", "lo"};
    }

    /**
     * Starts the program headless, in a process of its own with these system properties, on the
     * project of the folder; returns once it has started, or after 10 s. Its output goes to out.txt.
     */
    static Process avviaHeadless(Path cartella, String... proprieta) throws Exception {
        // The same Java and class path as the tests, with its home under the test folder.
        List<String> comando = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Dbribelia.home=" + cartella.resolve("home")));
        comando.addAll(List.of(proprieta));
        comando.add("bribelia.Main");
        comando.addAll(List.of(argomentiHeadless(cartella)));
        // Standard error joins standard output in out.txt, which uscita reads.
        Process server = new ProcessBuilder(comando).redirectErrorStream(true).redirectOutput(cartella.resolve("out.txt").toFile()).start();
        // At most 100 polls of 100 ms, 10 s in all. It also returns when the start line never
        // shows, so callers check the output themselves.
        for (int i = 0; i < 100 && !uscita(cartella).contains("BribeLia Server Started"); i++) {
            Thread.sleep(100);
        }
        return server;
    }

    static String uscita(Path cartella) throws IOException {
        return Files.readString(cartella.resolve("out.txt"));
    }

    /**
     * An element row with the defaults a new element gets.
     */
    public static String elemento(int id, int gruppo, String etichetta, int tipo, String altreColonne, String altriValori) {
        // altreColonne and altriValori each start with a comma. For example, (7, 2, "Forno", 3, ",
        // posx, posy", ", 400, 300") adds posx=400 and posy=300 after CampoTestoB='0'. The label
        // is quoted as given, so it must not contain a single quote.
        return "insert into lista_elementi_gruppo (id_lista_elementi_gruppo, id_gruppo, etichetta, tipo, CampoTestoB" + altreColonne
                + ") values (" + id + "," + gruppo + ",'" + etichetta + "'," + tipo + ",'0'" + altriValori + ")";
    }
}
