/*
 * Opens the SmartGUI form of element 2 on a headless project and works it through its own
 * listeners. It types by calling keyReleased, clicks by dispatching MOUSE_CLICKED and leaves
 * fields by calling focusLost. Saves are read back with SQL on cnn_Generale1. Condition and action
 * rows are rebuilt before each test, and the helpers find the form's parts by their order in the
 * component tree.
 */
package bribelia.Elementi.SmartGUI;

import static bribelia.ProvaSwing.bottone;
import static bribelia.ProvaSwing.tutti;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.CompGrafici.Piccolo_ele_Grafico_Leto_Allora;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_Allora;
import bribelia.Main;
import bribelia.ProgettoDiProva;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * The SmartGUI of action element 2, whose first condition acts on Luce, Termostato and a deleted
 * element, repeating twice, and whose second sets the string of Messaggio.
 */
class FormSmartGUITest {

    @TempDir
    static Path cartella;

    @BeforeAll
    static void avvia() throws Exception {
        ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Casa", 11, "", ""), ProgettoDiProva.elemento(2, 1, "Scena", 4, "", ""),
                ProgettoDiProva.elemento(3, 1, "Luce", 3, "", ""), ProgettoDiProva.elemento(4, 1, "Termostato", 7, "", ""),
                ProgettoDiProva.elemento(5, 1, "Messaggio", 10, "", ""), ProgettoDiProva.elemento(6, 1, "Tapparella", 3, "", ""));
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
        // Loads the element images after startup, before any form opens.
        msUtility.CaricaImmaginiElementi();
    }

    @AfterAll
    static void ferma() {
        Main.me.ReinizializzaTutto();
    }

    @BeforeEach
    void righe() throws Exception {
        // The project is started once for the class, so every test first rebuilds its rows and
        // cannot see another test's saves.
        try (Statement st = msBridge.cnn_Generale1.createStatement()) {
            st.execute("delete from Dettagli_Elementi");
            st.execute("delete from Dettagli_Elementi_Allora");
            // Two conditions of element 2, at positions 0 and 1.
            st.execute("insert into Dettagli_Elementi (id_Dettagli_Elementi,id_Lista_Elementi_Gruppo,sqllite,Posizione,TipoCondizione) values (1,2,'S',0,2),(2,2,'S',1,0)");
            // The first condition has Luce with a 500 wait, Termostato with n2 2 and n3 21.5, and
            // id 99, which matches no element. The second has Messaggio with n2 3 and the string
            // Buonasera.
            st.execute("insert into Dettagli_Elementi_Allora (id_Elemento_Da_Attivare,id_Dettagli_Elementi,sqllite,Posizione,DopoAspetta,n2,n3,s1) values "
                    + "(3,1,'S',0,500,1,-1,''),(4,1,'S',1,0,2,21.5,''),(99,1,'S',2,0,0,-1,''),(5,2,'S',0,0,3,0,'Buonasera')");
        }
    }

    /**
     * Every action row of the condition selected now, in panel order.
     */
    private static List<Record_Allora> azioni(FormSmartGUI f) {
        return tutti(f.getPannelloGUI_Allora_ATTUALE(), Record_Allora.class);
    }

    /**
     * The first text field of the row that is not its wait field.
     */
    private static JTextField valore(Record_Allora r) {
        return tutti(r, JTextField.class).stream().filter(t -> t != r.getjTextFermaPer()).findFirst().get();
    }

    /**
     * The last text field of the actions panel, which the first test expects to read 2.
     */
    private static JTextField ripeti(FormSmartGUI f) {
        List<JTextField> campi = tutti(f.getPannelloGUI_Allora_ATTUALE(), JTextField.class);
        return campi.get(campi.size() - 1);
    }

    private static JComboBox<?> tipo(Record_Allora r) {
        return tutti(r, JComboBox.class).get(0);
    }

    /**
     * setText fires no key events, so the field's key listeners are called directly, as a key
     * release would call them.
     */
    private static void scrivi(JTextField campo, String testo) {
        campo.setText(testo);
        for (KeyListener l : campo.getKeyListeners()) {
            l.keyReleased(new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
        }
    }

    private static void clic(Component c) {
        // One left click at (5, 5), delivered straight to the component's listeners.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    private static void premi(FormSmartGUI f, String testo) {
        bottone(f.getContentPane(), testo).doClick();
    }

    /**
     * Returns the first column of the first row, or null when the query finds nothing.
     */
    private static String riga(String sql) throws Exception {
        try (Statement st = msBridge.cnn_Generale1.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    void showsTheConditionsAndTheActionsOfTheSelectedOne() {
        FormSmartGUI f = new FormSmartGUI(null, 2);
        JList<?> condizioni = tutti(f.getContentPane(), JList.class).get(0);
        assertEquals(2, condizioni.getModel().getSize());
        List<Record_Allora> azioni = azioni(f);
        // Id 99 matches no element, so its row is labelled as deleted.
        assertEquals(List.of("Luce", "Termostato", "*** ELIMINATO ***"), azioni.stream().map(Record_Allora::getEtichettaElemento).toList());
        assertEquals("500", azioni.get(0).getjTextFermaPer().getText());
        assertEquals("21.5", valore(azioni.get(1)).getText());
        assertEquals("2", ripeti(f).getText());

        // Selecting the second condition replaces the actions panel, so the rows are read again.
        condizioni.setSelectedIndex(1);
        assertEquals("Messaggio", azioni(f).get(0).getEtichettaElemento());
        assertEquals("Buonasera", valore(azioni(f).get(0)).getText());
    }

    @Test
    void addsAnActionForTheElementChosenInTheList() throws Exception {
        FormSmartGUI f = new FormSmartGUI(null, 2);
        // The second list holds the elements that can be chosen, and Tapparella is picked by its
        // label.
        JList<?> elementi = tutti(f.getContentPane(), JList.class).get(1);
        for (int i = 0; i < elementi.getModel().getSize(); i++) {
            if (elementi.getModel().getElementAt(i).toString().startsWith("Tapparella")) {
                elementi.setSelectedIndex(i);
            }
        }
        premi(f, "Aggiungi");
        // Aggiungi appends the new action after the three existing ones, at index 3.
        assertEquals("Tapparella", azioni(f).get(3).getEtichettaElemento());
        assertEquals("3", azioni(f).get(3).getSuoElementoGrafico().getNomeElemento());
        premi(f, "Salva");
        // Saved at position 3 with n2 1.
        assertEquals("1", riga("select n2 from Dettagli_Elementi_Allora where id_Dettagli_Elementi=1 and id_Elemento_Da_Attivare=6 and Posizione=3"));
    }

    @Test
    void setsTheKindByTheComboAndByClickingTheGraphicWithItsValue() throws Exception {
        FormSmartGUI f = new FormSmartGUI(null, 2);
        Record_Allora luce = azioni(f).get(0);
        Piccolo_ele_Grafico_Leto_Allora grafico = tutti(luce, Piccolo_ele_Grafico_Leto_Allora.class).get(0);
        // Each click on the graphic switches the kind: the first gives 0 and the second gives 1.
        clic(grafico);
        assertEquals(0, tipo(luce).getSelectedIndex());
        clic(grafico);
        assertEquals(1, tipo(luce).getSelectedIndex());
        Record_Allora termostato = azioni(f).get(1);
        tipo(termostato).setSelectedIndex(4);
        scrivi(valore(termostato), "3");
        premi(f, "Salva");
        assertEquals("1", riga("select n2 from Dettagli_Elementi_Allora where id_Elemento_Da_Attivare=3"));
        // The kind index becomes n2 and the typed value becomes n3, so index 4 with value 3 is
        // saved as 4|3. Luce ends at 1 after its two clicks.
        assertEquals("4|3", riga("select n2 || '|' || n3 from Dettagli_Elementi_Allora where id_Elemento_Da_Attivare=4"));
    }

    @Test
    void savesAndShowsTheActionsAgainAfterReopeningAndARestart() throws Exception {
        FormSmartGUI f = new FormSmartGUI(null, 2);
        scrivi(azioni(f).get(0).getjTextFermaPer(), "250");
        Record_Allora eliminata = azioni(f).get(2);
        JLabel cancella = tutti(eliminata, JLabel.class).stream().filter(l -> "X".equals(l.getText())).findFirst().get();
        // The click opens a confirmation dialog, so it is queued with invokeLater. The dialog is
        // then searched for every 50 ms, up to 100 times.
        SwingUtilities.invokeLater(() -> clic(cancella));
        JOptionPane conferma = null;
        for (int i = 0; i < 100 && conferma == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !tutti((JDialog) w, JOptionPane.class).isEmpty()) {
                    conferma = tutti((JDialog) w, JOptionPane.class).get(0);
                }
            }
        }
        JOptionPane si = conferma;
        SwingUtilities.invokeAndWait(() -> si.setValue(JOptionPane.YES_OPTION));
        // An empty task on the event thread waits for the events queued by the answer to run
        // first.
        SwingUtilities.invokeAndWait(() -> { });
        // the removed row's value field loses its focus after the row has left its condition
        JTextField campo = valore(eliminata);
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
        premi(f, "Salva");
        // Saving also closes the form.
        assertFalse(f.isDisplayable());

        msBridge.cnn_Generale1.close();
        // Opening the database file again stands for a restart, so the second form reads only what
        // was written to disk.
        msBridge.cnn_Generale1 = DriverManager.getConnection("jdbc:sqlite:" + cartella.resolve("db/LCimp.rsd"));
        List<Record_Allora> azioni = azioni(new FormSmartGUI(null, 2));
        // The deleted row is gone and the new wait of 250 is kept.
        assertEquals(List.of("Luce", "Termostato"), azioni.stream().map(Record_Allora::getEtichettaElemento).toList());
        assertEquals("250", azioni.get(0).getjTextFermaPer().getText());
    }

    @Test
    void kindsZeroOneAndSixCarryNoValueAndKindThreeShowsTheString() throws Exception {
        FormSmartGUI f = new FormSmartGUI(null, 2);
        int[] tipi = {0, 1, 6};
        // The first three rows each get kind 2 with value 7 and then switch to 0, 1 and 6. Each is
        // expected to be saved with n3 -1, dropping the 7.
        for (int i = 0; i < 3; i++) {
            Record_Allora r = azioni(f).get(i);
            tipo(r).setSelectedIndex(2);
            scrivi(valore(r), "7");
            tipo(r).setSelectedIndex(tipi[i]);
        }
        premi(f, "Salva");
        // The subquery orders the rows by position, so the three pairs appear in row order.
        assertEquals("0:-1 1:-1 6:-1", riga("select group_concat(n2 || ':' || n3, ' ') from (select * from Dettagli_Elementi_Allora where id_Dettagli_Elementi=1 order by Posizione)"));

        f = new FormSmartGUI(null, 2);
        tutti(f.getContentPane(), JList.class).get(0).setSelectedIndex(1);
        Record_Allora messaggio = azioni(f).get(0);
        tipo(messaggio).setSelectedIndex(2);
        // Kind 2 shows Messaggio's numeric n3, 0, as 0.0. Kind 3 shows its stored string.
        assertEquals("0.0", valore(messaggio).getText());
        tipo(messaggio).setSelectedIndex(3);
        assertEquals("Buonasera", valore(messaggio).getText());
    }
}
