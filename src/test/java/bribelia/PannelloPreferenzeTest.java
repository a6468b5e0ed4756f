/*
 * Drives the card section of the preferences panel, plus its project settings and activation
 * buttons, through real Swing windows. Each test builds a fresh SQLite project with two cards in
 * its own temp folder and points msBridge's settings connections and objects at it. It registers
 * the ControllerProva plug-in and shows PannelloPreferenze in a JFrame on the event thread. The
 * ProvaSwing helpers are used to click buttons and table rows, wait for a dialog to open (apre) or
 * close (chiusa), and read single values. The tests then check both the panel's table and the rows
 * in schede.
 */
package bribelia;

import static bribelia.ProvaSwing.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bribelia.core.classloader.ClassSingleController;
import bribelia.core.classloader.ControllerContainer;
import bribelia.settings.AttivaSoftwareCloud;
import bribelia.settings.Impostazioni_Software;
import bribelia.settings.OggettoImpostazioni;

import cpLibUI.datagui.editor.FormObjectEdit;

import io.InputOutputValue;

import lccontrollerv30.LCAdvancedConfigurationComponent;
import lccontrollerv30.LCControllerInterface;
import lccontrollerv30.LCControllerProperties;

import libreriacpsoft.CampiData.CampoTesto;
import libreriacpsoft.oggettiselettori.jFrameSelettoreMultiplo;

import myshelterbridge.msBridge;

class PannelloPreferenzeTest {

    /** A card controller plug-in of 8 relays and 4 inputs. */
    public static class ControllerProva implements LCControllerInterface {
        /**
         * Set through setControllerAddress; the test expects the card's stored address once the
         * advanced panel is opened.
         */
        static String indirizzo;
        /**
         * Becomes true when saving the card calls savePreferencePanel.
         */
        static boolean salvato;
        /**
         * One shared panel, so the test can recognise the advanced-configuration dialog by whether
         * its content contains this component.
         */
        static final JPanel PANNELLO = new JPanel();

        /**
         * Eight entries; once this controller is chosen, the test expects Numero_Rele to read 8,
         * as getInputValue's four entries give Numero_Ingressi 4.
         */
        public List<InputOutputValue> getOutputValue() {
            return Collections.nCopies(8, null);
        }

        public List<InputOutputValue> getInputValue() {
            return Collections.nCopies(4, null);
        }

        public String getControllerDescription() {
            return "Controller di prova";
        }

        public void setControllerAddress(String address) {
            indirizzo = address;
        }

        public void onCreateCardProperties(LCControllerProperties properties) {
        }

        public void savePreferencePanel() {
            salvato = true;
        }

        public LCAdvancedConfigurationComponent getAdvancedConfigurationComponent() {
            return new LCAdvancedConfigurationComponent(PANNELLO, new Dimension(300, 200));
        }
    }

    /**
     * An instance field, so each test gets its own folder and database.
     */
    @TempDir
    Path cartella;
    Connection cnn;
    PannelloPreferenze pannello;
    JFrame finestra;

    @BeforeEach
    void apri() throws Exception {
        // Garage is inserted second (id 2) but has the lower OrdineProgressivo, and the table
        // shows it in row 0. That is why editing row 0 is checked against id_schede=2. Cucina, id
        // 1, already carries the controller name "card.lchw_old" in s1.
        cnn = progetto(cartella,
                "insert into schede (Etichetta_Scheda,IndirizzoScheda,Numero_Rele,Numero_Ingressi,OrdineProgressivo,s1) values ('Scheda cucina','10.0.0.1',8,4,2,'card.lchw_old')",
                "insert into schede (Etichetta_Scheda,IndirizzoScheda,Numero_Rele,Numero_Ingressi,OrdineProgressivo,s1) values ('Scheda garage','10.0.0.2',16,8,1,'')");
        // The project settings and the software settings use two separate SQLite connections. Both
        // settings objects are loaded only after the connections point at this test's files.
        msBridge.cnn_GeneraleImpostazioni = cnn;
        msBridge.cnn_GeneraleImpostazioniSoftware = DriverManager.getConnection("jdbc:sqlite:" + cartella.resolve("ImpSoftware.rsd"));
        msBridge.impostazioni = new OggettoImpostazioni();
        msBridge.impostazioni.CaricaNew();
        msBridge.impostazioniSoftware = new Impostazioni_Software();
        msBridge.impostazioniSoftware.Carica();
        msBridge.contenitore_card_controller = new ControllerContainer();
        // Registers the test controller under "prova.ControllerProva"; the chooser later lists it
        // after "card.lchw_old", at index 1.
        msBridge.contenitore_card_controller.getClasses().add(new ClassSingleController("prova.ControllerProva", "prova", ControllerProva.class));
        // The panel is built and shown on the event thread. The checked exception of the
        // constructor is wrapped because the lambda cannot throw it.
        edt(() -> {
            try {
                pannello = new PannelloPreferenze();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            finestra = new JFrame();
            finestra.add(pannello);
            finestra.setSize(800, 700);
            finestra.setVisible(true);
        });
    }

    @AfterEach
    void chiudi() throws Exception {
        // The window is disposed before the connection closes.
        edt(finestra::dispose);
        cnn.close();
    }

    private JTable tabella() {
        return trova(pannello, JTable.class, t -> true);
    }

    private static CampoTesto campo(JDialog d, String colonna) {
        // Finds a field of the details dialog by the column it edits, ignoring case.
        return trova(d, CampoTesto.class, c -> c.getNomeCampo().equalsIgnoreCase(colonna));
    }

    private Dettagli_Imposta_Rele apriScheda(int riga) throws Exception {
        // Clicking a table row opens that card's details; this waits for the dialog and returns
        // it.
        return apre(() -> cliccaRiga(pannello, riga), Dettagli_Imposta_Rele.class);
    }

    @Test
    void aCardOfTheListIsEditedAndSaved() throws Exception {
        assertEquals("Scheda garage", tabella().getValueAt(0, 0));
        assertEquals(2, tabella().getRowCount());
        Dettagli_Imposta_Rele d = apriScheda(0);
        // The flag is raised while a details dialog is open and dropped again after saving.
        assertTrue(msBridge.ModificheInCorso);
        assertEquals("10.0.0.2", campo(d, "IndirizzoScheda").getTesto());
        edt(() -> {
            campo(d, "Etichetta_Scheda").setTesto("Garage nord");
            campo(d, "Numero_Rele").setTesto("12");
            bottone(d, "Salva").doClick();
        });
        chiusa(d);
        assertEquals("Garage nord|12", valore(cnn, "select Etichetta_Scheda||'|'||Numero_Rele from schede where id_schede=2"));
        assertEquals("Garage nord", tabella().getValueAt(0, 0));
        // The relay count column holds an integer, not text.
        assertEquals(12, tabella().getValueAt(0, 2));
        assertFalse(msBridge.ModificheInCorso);
    }

    @Test
    void anAddedCardOpensItsDetails() throws Exception {
        // The "+" button opens empty details; after saving, the new card is id 3 and shows in row
        // 0.
        Dettagli_Imposta_Rele d = apre(() -> bottone(pannello, "+").doClick(), Dettagli_Imposta_Rele.class);
        assertEquals("", campo(d, "Etichetta_Scheda").getTesto());
        edt(() -> {
            campo(d, "Etichetta_Scheda").setTesto("Scheda nuova");
            bottone(d, "Salva").doClick();
        });
        chiusa(d);
        assertEquals("3", valore(cnn, "select count(*) from schede"));
        assertEquals("Scheda nuova", valore(cnn, "select Etichetta_Scheda from schede where id_schede=3"));
        assertEquals("Scheda nuova", tabella().getValueAt(0, 0));
    }

    @Test
    void theSelectedCardIsDeleted() throws Exception {
        // Row 1 is Scheda cucina, whose id is 1.
        edt(() -> {
            tabella().setRowSelectionInterval(1, 1);
            bottone(pannello, "-").doClick();
        });
        assertNull(valore(cnn, "select id_schede from schede where id_schede=1"));
        assertEquals(1, tabella().getRowCount());
    }

    @Test
    void aChosenCardControllerSetsTheCardAndShowsItsAdvancedPanel() throws Exception {
        // Row 1 is Scheda cucina, with address 10.0.0.1.
        Dettagli_Imposta_Rele d = apriScheda(1);
        jFrameSelettoreMultiplo sel = apre(() -> bottone(d, "Seleziona").doClick(), jFrameSelettoreMultiplo.class);
        JList<?> lista = trova(sel, JList.class, l -> true);
        assertEquals("card.lchw_old", lista.getModel().getElementAt(0));
        edt(() -> {
            // Index 1 is the registered test controller.
            lista.setSelectedIndex(1);
            bottone(sel, "OK").doClick();
        });
        chiusa(sel);
        // Choosing a controller writes its name into s1 and takes the relay and input counts from
        // the plug-in's output and input lists.
        assertEquals("prova.ControllerProva", campo(d, "s1").getTesto());
        assertEquals("8", campo(d, "Numero_Rele").getTesto());
        assertEquals("4", campo(d, "Numero_Ingressi").getTesto());
        // Opening the advanced panel hands the card's address to the controller.
        JDialog avanzato = apre(() -> bottone(d, "Altre proprietà del Controller").doClick(), JDialog.class,
                w -> w.getContentPane().isAncestorOf(ControllerProva.PANNELLO));
        assertEquals("10.0.0.1", ControllerProva.indirizzo);
        edt(() -> avanzato.setVisible(false));
        chiusa(avanzato);
        // Saving the card also calls the controller's savePreferencePanel.
        edt(() -> bottone(d, "Salva").doClick());
        chiusa(d);
        assertTrue(ControllerProva.salvato);
        assertEquals("prova.ControllerProva|8|4", valore(cnn, "select s1||'|'||Numero_Rele||'|'||Numero_Ingressi from schede where id_schede=1"));
    }

    @Test
    void aCancelledChoiceKeepsTheCardSlotZeroIsTheGenericCardAndExitSavesNothing() throws Exception {
        // Row 0 is Scheda garage, with an empty s1 and 16 relays.
        Dettagli_Imposta_Rele d = apriScheda(0);
        jFrameSelettoreMultiplo sel = apre(() -> bottone(d, "Seleziona").doClick(), jFrameSelettoreMultiplo.class);
        edt(() -> {
            trova(sel, JList.class, l -> true).setSelectedIndex(1);
            // Annulla leaves s1 as it was.
            bottone(sel, "Annulla").doClick();
        });
        chiusa(sel);
        assertEquals("", campo(d, "s1").getTesto());
        jFrameSelettoreMultiplo sel2 = apre(() -> bottone(d, "Seleziona").doClick(), jFrameSelettoreMultiplo.class);
        edt(() -> {
            trova(sel2, JList.class, l -> true).setSelectedIndex(0);
            bottone(sel2, "OK").doClick();
        });
        chiusa(sel2);
        assertEquals("card.lchw_old", campo(d, "s1").getTesto());
        // Numero_Rele shows 16, the value stored for Scheda garage.
        assertEquals("16", campo(d, "Numero_Rele").getTesto());
        // Esci closes without saving, so the stored s1 stays empty even though the dialog showed
        // "card.lchw_old".
        edt(() -> bottone(d, "Esci").doClick());
        chiusa(d);
        assertEquals("", valore(cnn, "select s1 from schede where id_schede=2"));
    }

    @Test
    void theSettingsEditorsSaveWhatIsWritten() throws Exception {
        FormObjectEdit f = apre(() -> bottone(pannello, "Impostazioni Progetto").doClick(), FormObjectEdit.class);
        assertNotNull(trova(f, JLabel.class, l -> l.getText().equals("Codice progetto")));
        edt(() -> {
            // The text field named ProjectCode is the one labelled "Codice progetto".
            trova(f, JTextField.class, t -> "ProjectCode".equals(t.getName())).setText("PRJ-7");
            bottone(f, "Salva").doClick();
        });
        chiusa(f);
        // A newly loaded settings object proves the code was written to the database, not only
        // kept in memory.
        OggettoImpostazioni letto = new OggettoImpostazioni();
        letto.CaricaNew();
        assertEquals("PRJ-7", letto.getProjectCode());
    }

    @Test
    void activationIsRefusedAndTheProgramKeepsRunning() throws Exception {
        AttivaSoftwareCloud a = apre(() -> bottone(pannello, "Attiva BribeLia").doClick(), AttivaSoftwareCloud.class);
        // Clicking Attiva opens a second dialog, told apart from the activation window itself.
        JDialog messaggio = apre(() -> bottone(a, "Attiva").doClick(), JDialog.class, w -> w != a);
        edt(() -> bottone(messaggio, "OK").doClick());
        chiusa(messaggio);
        chiusa(a);
        // After the refusal the software is not activated, no edit is pending, and the main frame
        // is still showing.
        assertFalse(a.isAttivato());
        assertFalse(msBridge.ModificheInCorso);
        assertTrue(finestra.isShowing());
    }
}
