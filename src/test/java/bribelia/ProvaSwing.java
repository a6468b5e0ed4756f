package bribelia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import bribelia.core.StrutturaLCImp;

import myshelterbridge.msBridge;

/**
 * Shared steps of the Swing tests: a project database, finding components, clicks, modal windows.
 */
public final class ProvaSwing {

    static {
        try {
            // MouseEvent's class set-up takes the toolkit lock: done here, before any window
            // shows, it cannot meet the toolkit thread and block the event thread
            Class.forName(MouseEvent.class.getName());
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The database file sits directly in the folder given, with no db subfolder. Both shared
     * connections are set to it, and the caller owns it.
     */
    static Connection progetto(Path cartella, String... sql) throws Exception {
        Connection cnn = DriverManager.getConnection("jdbc:sqlite:" + cartella.resolve("LCimp.rsd"));
        StrutturaLCImp.Crea(cnn);
        try (Statement st = cnn.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
        msBridge.cnn_Generale1 = cnn;
        msBridge.cnn_GeneraleTemp = cnn;
        return cnn;
    }

    static String valore(Connection cnn, String sql) throws Exception {
        try (Statement st = cnn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // The first column of the first row, or null when there is no row.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** The components of the type inside the container, at any depth, in their order. */
    public static <T extends Component> List<T> tutti(Container c, Class<T> tipo) {
        List<T> trovati = new ArrayList<>();
        // Depth first: a component comes before its own children.
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio)) {
                trovati.add(tipo.cast(figlio));
            }
            if (figlio instanceof Container) {
                trovati.addAll(tutti((Container) figlio, tipo));
            }
        }
        return trovati;
    }

    public static <T extends Component> T trova(Container c, Class<T> tipo, Predicate<T> p) {
        // null when no component matches.
        return tutti(c, tipo).stream().filter(p).findFirst().orElse(null);
    }

    public static AbstractButton bottone(Container c, String testo) {
        return trova(c, AbstractButton.class, b -> testo.equals(b.getText()));
    }

    /** Clicks a row of the first table in the container. */
    static void cliccaRiga(Container c, int riga) {
        JTable t = trova(c, JTable.class, x -> true);
        // The row is selected before the click, and the click lands 2 px inside its first cell.
        t.setRowSelectionInterval(riga, riga);
        Rectangle r = t.getCellRect(riga, 0, true);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
    }

    /** Starts an action that opens a modal window, and returns that window once it shows. */
    static <T extends Window> T apre(Runnable azione, Class<T> tipo) throws Exception {
        return apre(azione, tipo, w -> true);
    }

    static <T extends Window> T apre(Runnable azione, Class<T> tipo, Predicate<T> p) throws Exception {
        // invokeLater and not invokeAndWait: a modal window would block the caller until it
        // closed. Polls 100 times every 50 ms, 5 s in all.
        SwingUtilities.invokeLater(azione);
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing() && p.test(tipo.cast(w))) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nessuna finestra " + tipo.getSimpleName());
    }

    /** Waits until the window is closed and the action that opened it has ended. */
    static void chiusa(Window w) throws Exception {
        // Waits at most 5 s for the window to close.
        for (int i = 0; i < 100 && w.isShowing(); i++) {
            Thread.sleep(50);
        }
        // Runs after the events already queued, so the action that opened the window has returned
        // before the check.
        edt(() -> {
        });
        if (w.isShowing()) {
            throw new AssertionError("finestra ancora aperta");
        }
    }
}
