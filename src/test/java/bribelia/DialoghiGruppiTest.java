/*
 * Opens the group editor and the group picker on a project holding three groups, then drives their
 * fields and buttons on the event thread. Each result is checked both in the dialog and in the
 * gruppo table. The three groups get ids 1, 2 and 3 in insertion order, with positions 3, 1 and 2.
 * Every window is disposed after each test, and the project connection is closed.
 */
package bribelia;

import static bribelia.ProvaSwing.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;

import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import libreriacpsoft.CampiData.CampoJbox;
import libreriacpsoft.CampiData.CampoTesto;

class DialoghiGruppiTest {

    @TempDir
    Path cartella;
    /**
     * Connection to the test project, used to check what the dialogs saved.
     */
    Connection cnn;

    @BeforeEach
    void apri() throws Exception {
        cnn = progetto(cartella, "insert into gruppo (Etichetta_Gruppo,id_Posizione_Gruppo,progettazione) values ('Piano terra',3,0),('Giardino',1,1),('Primo piano',2,0)");
    }

    @AfterEach
    void chiudi() throws Exception {
        // Disposes every window on the event thread, so dialogs left open cannot leak into the
        // next test.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        if (cnn != null) {
            cnn.close();
        }
    }

    /**
     * Finds the field bound to a column, comparing the column name ignoring case.
     */
    private static CampoTesto campo(Dettagli_Imposta_Gruppi d, String colonna) {
        return trova(d, CampoTesto.class, c -> c.getNomeCampo().equalsIgnoreCase(colonna));
    }

    /**
     * Builds, loads and shows the editor on the event thread. A one-slot array carries the editor
     * back out.
     */
    private Dettagli_Imposta_Gruppi apriGruppo(long id) throws Exception {
        Dettagli_Imposta_Gruppi[] d = new Dettagli_Imposta_Gruppi[1];
        edt(() -> {
            d[0] = new Dettagli_Imposta_Gruppi();
            d[0].CaricaRecod(id);
            d[0].setVisible(true);
        });
        return d[0];
    }

    @Test
    void aGroupIsLoadedEditedAndSaved() throws Exception {
        // Id 2 is Giardino, with position 1 and progettazione 1.
        Dettagli_Imposta_Gruppi d = apriGruppo(2);
        CampoJbox progettazione = trova(d, CampoJbox.class, c -> true);
        assertEquals("Giardino", campo(d, "Etichetta_Gruppo").getTesto());
        assertEquals("1", campo(d, "id_Posizione_Gruppo").getTesto());
        assertTrue(progettazione.isSelected());
        edt(() -> {
            campo(d, "Etichetta_Gruppo").setTesto("Giardino sud");
            campo(d, "id_Posizione_Gruppo").setTesto("4");
            progettazione.setSelected(false);
            bottone(d, "Salva").doClick();
        });
        // After Salva the dialog is disposed, and the row holds all three new values, joined as
        // Giardino sud|4|0.
        assertFalse(d.isDisplayable());
        assertEquals("Giardino sud|4|0", valore(cnn, "select Etichetta_Gruppo||'|'||id_Posizione_Gruppo||'|'||progettazione from gruppo where id_Gruppo=2"));
    }

    @Test
    void exitWithoutSavingLeavesTheGroup() throws Exception {
        Dettagli_Imposta_Gruppi d = apriGruppo(1);
        edt(() -> {
            campo(d, "Etichetta_Gruppo").setTesto("Cambiato");
            bottone(d, "Esci").doClick();
        });
        assertFalse(d.isDisplayable());
        // Esci closes the editor without writing the changed label.
        assertEquals("Piano terra", valore(cnn, "select Etichetta_Gruppo from gruppo where id_Gruppo=1"));
    }

    @Test
    void theGroupPickerListsByPositionAndGivesTheChoiceOrMinusOne() throws Exception {
        for (String scelta : new String[]{"OK", "Annulla"}) {
            // setVisible on a modal dialog does not return until the dialog closes, so the dialog
            // is opened through apre with the class of the window to wait for, instead of through
            // edt.
            FinestraGruppi f = apre(() -> {
                FinestraGruppi g = new FinestraGruppi();
                g.setModal(true);
                g.setVisible(true);
            }, FinestraGruppi.class);
            JList<?> lista = trova(f, JList.class, l -> true);
            // The groups are listed by position: Giardino at 1, Primo piano at 2 and Piano terra
            // at 3.
            assertEquals("Giardino", lista.getModel().getElementAt(0));
            assertEquals("Piano terra", lista.getModel().getElementAt(2));
            edt(() -> {
                lista.setSelectedIndex(1);
                bottone(f, scelta).doClick();
            });
            chiusa(f);
            // Index 1 is Primo piano. OK keeps that index and Annulla gives -1, while the tag,
            // group id 3, and the text keep the selection either way.
            assertEquals(scelta.equals("OK") ? 1 : -1, f.getIndiceSelezionato());
            assertEquals(3, f.getTagSelezionato());
            assertEquals("Primo piano", f.getTestoSelezionato());
        }
    }
}
