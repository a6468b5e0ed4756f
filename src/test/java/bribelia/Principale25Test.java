/*
 * Exercises the main window Principale25 over a ten-element project, started once for the whole
 * class. All tests share the loaded program and the one window fn, so each test first shows the
 * group it works in. quandoAppare watches for a window on a Swing timer so that a dialog opened by
 * a click can be answered or closed. tile finds a tile by its "ele_" key, schedaAperta gives the
 * content of the selected tab, and riga reads one database row. The class-wide timeout fails any
 * test left waiting on a window that is never closed.
 */
package bribelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.inceptium.util.INConsole;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;

import lcelement25.Element25;

import bribelia.Elementi.SmartGUI.FormSmartGUI;
import bribelia.core.FinestraLog;
import bribelia.core.classloader.ClassSingleController;
import bribelia.core.classloader.ElementContainerV31;
import bribelia.core.controller.Controller_Oggetti;
import bribelia.msElementV4.msElementV4;
import bribelia.msElementV4.msElementV4Panel;
import bribelia.msElementV4.msElementV4TypeDirection;

import myshelterbridge.msBridge;

/**
 * The main window over a project with two groups (and a third one to delete), started as the
 * headless program loads it.
 */
@Timeout(60)
class Principale25Test {

    @TempDir
    static Path cartella;
    static Principale25 fn;

    @BeforeAll
    static void avvia() throws Exception {
        // Soggiorno (1), Cucina (2), Luce ingresso (8) and Bagno (9) sit at the root; Bagno holds
        // Luce bagno (10). Forno gets a stored position of 400, 300, which the first test reads
        // back from its tile.
        ProgettoDiProva.creaDB(cartella, ProgettoDiProva.elemento(1, 0, "Soggiorno", 11, "", ""), ProgettoDiProva.elemento(2, 0, "Cucina", 11, "", ""),
                ProgettoDiProva.elemento(3, 1, "Luce soggiorno", 3, "", ""), ProgettoDiProva.elemento(4, 1, "Finestra", 5, "", ""),
                ProgettoDiProva.elemento(5, 1, "Scenario sera", 4, "", ""), ProgettoDiProva.elemento(6, 2, "Luce cucina", 3, "", ""),
                ProgettoDiProva.elemento(7, 2, "Forno", 3, ", posx, posy", ", 400, 300"), ProgettoDiProva.elemento(8, 0, "Luce ingresso", 3, "", ""),
                ProgettoDiProva.elemento(9, 0, "Bagno", 11, "", ""), ProgettoDiProva.elemento(10, 9, "Luce bagno", 3, "", ""));
        Main.main(ProgettoDiProva.argomentiHeadless(cartella));
        // The window is built and shown on the event thread after the headless start has loaded
        // the project.
        SwingUtilities.invokeAndWait(() -> {
            fn = new Principale25();
            fn.setSize(850, 650);
            fn.setIo(fn);
            fn.setVisible(true);
        });
    }

    @AfterAll
    static void ferma() throws Exception {
        // Disposed on the event thread before the program state is reset.
        SwingUtilities.invokeAndWait(() -> fn.dispose());
        Main.me.ReinizializzaTutto();
    }

    /** Runs the action on the first showing window that the test accepts, as soon as it shows. */
    static void quandoAppare(Class<?> tipo, Consumer<Window> azione) {
        Timer t = new Timer(100, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (tipo.isInstance(w) || ProvaSwing.trova(w, Component.class, tipo::isInstance) != null)) {
                    t.stop();
                    azione.accept(w);
                    return;
                }
            }
        });
        t.start();
    }

    /**
     * Returns the first component of the type, as ProvaSwing.trova finds it.
     */
    static <T extends Component> T trova(Container c, Class<T> tipo) {
        return ProvaSwing.trova(c, tipo, x -> true);
    }

    static ElementoGrafico tile(String chiave) {
        return msBridge.ctrlGen.getElemento(chiave);
    }

    /**
     * The selected tab holds a JScrollPane whose view is the group's tile container.
     */
    static ContenitoreElementiGrafici schedaAperta() {
        return (ContenitoreElementiGrafici) ((JScrollPane) trova(fn, JTabbedPane.class).getSelectedComponent()).getViewport().getView();
    }

    /**
     * Builds a left-button event at (20, 20) with volte as the click count and dispatches it
     * straight to the component. Callers run it inside invokeAndWait, so it reaches the component
     * on the event thread.
     */
    static void clic(Component c, int id, int volte, int modificatori) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modificatori, 20, 20, volte, false, MouseEvent.BUTTON1));
    }

    /**
     * Returns the result set already moved to its first row, or null when the query finds none.
     */
    static ResultSet riga(String sql) throws Exception {
        ResultSet rs = msBridge.cnn_GeneraleTemp.createStatement().executeQuery(sql);
        return rs.next() ? rs : null;
    }

    @Test
    void groupsOpenIntoTheirTabAndMovedTilesKeepTheirPlace() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Element 8 is at the root, so showing it opens Home, where only root tiles appear.
            fn.MostraElemento(8);
            ContenitoreElementiGrafici home = schedaAperta();
            assertNotNull(home.getElemento("ele_1"));
            assertNotNull(home.getElemento("ele_8"));
            assertNull(home.getElemento("ele_6"));
            // A double click on the Cucina tile opens Cucina's own tab.
            clic(home.getElemento("ele_2"), MouseEvent.MOUSE_CLICKED, 2, 0);
            ContenitoreElementiGrafici cucina = schedaAperta();
            assertEquals(2, cucina.getId_univoco());
            assertNotNull(cucina.getElemento("ele_6"));
            assertNull(cucina.getElemento("ele_3"));
            assertEquals(new java.awt.Point(400, 300), cucina.getElemento("ele_7").getLocation());

            ElementoGrafico luce = cucina.getElemento("ele_6");
            // Press, drag to (170, 120) and release, all with button 1, move the tile. After the
            // release, its new place must be stored.
            clic(luce, MouseEvent.MOUSE_PRESSED, 1, InputEvent.BUTTON1_DOWN_MASK);
            luce.dispatchEvent(new MouseEvent(luce, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 170, 120, 0, false));
            clic(luce, MouseEvent.MOUSE_RELEASED, 1, 0);
        });
        ResultSet rs = riga("select posx, posy from lista_elementi_gruppo where id_lista_elementi_gruppo=6");
        assertEquals(tile("ele_6").getX(), rs.getInt("posx"));
        assertEquals(tile("ele_6").getY(), rs.getInt("posy"));
    }

    @Test
    void theControlTileAddsTheChosenTypeIncludingPlugInElements() throws Exception {
        // An 8 x 8 image serves as both icons of the plug-in panel.
        BufferedImage immagine = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        msElementV4 plugin = new msElementV4() {
            @Override
            public msElementV4TypeDirection getTypeDirection() {
                return msElementV4TypeDirection.OUT;
            }

            @Override
            public msElementV4Panel getElementPanelRef() {
                return new msElementV4Panel(new ImageIcon(immagine), new ImageIcon(immagine));
            }
        };
        // The stub returns the plug-in only for "prova.Elemento" and null for any other name.
        msBridge.contenitore_element_V4 = new ElementContainerV31() {
            @Override
            public msElementV4 getNewIstanceFromElementName(String nome) {
                return "prova.Elemento".equals(nome) ? plugin : null;
            }
        };
        msBridge.contenitore_element_V4.getClasses().add(new ClassSingleController("prova.Elemento", "Elemento di prova", Object.class));

        // the send-message goes into Soggiorno, the plug-in element into Home
        for (int tipo : new int[]{10, 14}) {
            int gruppo = tipo == 10 ? 1 : 0;
            // Armed before the add button is clicked: it clicks the tile in the type chooser whose
            // id equals the type to add.
            quandoAppare(SelezionaTipoElementoNuovo.class, w -> {
                ContenitoreElementiGrafici scelta = trova(w, ContenitoreElementiGrafici.class);
                scelta.getElementi().stream().filter(el -> el.getId_univoco() == tipo).forEach(el -> clic(el, MouseEvent.MOUSE_CLICKED, 1, 0));
            });
            SwingUtilities.invokeAndWait(() -> {
                // Adds into the group shown in the open tab: Soggiorno for type 10, Home for type
                // 14.
                if (gruppo == 1) {
                    tile("ele_1").ApriGruppo();
                } else {
                    fn.MostraElemento(8);
                }
                trova(trova(schedaAperta(), pannelloAggiungi.class), JButton.class).doClick();
            });
            // Neither group holds an element of either type beforehand, so this row can only be
            // the one just added.
            ResultSet rs = riga("select * from lista_elementi_gruppo where id_gruppo=" + gruppo + " and tipo=" + tipo);
            long id = rs.getLong("id_lista_elementi_gruppo");
            Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(id, "");
            assertEquals(tipo, el.getTipoElemento());
            assertNotNull(tile("ele_" + id));
            assertEquals(gruppo, tile("ele_" + id).getPadre().getId_univoco());
            // its path and tooltip at once, as the start computes them
            String percorso = gruppo == 1 ? "Home/Soggiorno/Senza Nome" : "Home/Senza Nome";
            assertEquals(percorso, rs.getString("CampoTestoS"));
            // The id path is the group's path plus the new id, for example "0,1," followed by the
            // id and a comma.
            assertEquals((gruppo == 1 ? "0,1," : "0,") + id + ",", rs.getString("CampoTestoR"));
            assertEquals("Senza Nome - " + percorso, tile("ele_" + id).getToolTipText());
            if (tipo == 14) {
                // A plug-in element stores its class name in CampoTestoN and is linked to the very
                // instance the container returned.
                assertEquals("prova.Elemento", rs.getString("CampoTestoN"));
                assertSame(plugin, el.getElementV4Associato());
            }
        }
    }

    @Test
    void searchOpensOnThisWindowAndShowsTheElementInsideItsGroup() throws Exception {
        List<CercaElementiSmart> aperte = new ArrayList<>();
        // The first item of the first menu opens the search window.
        SwingUtilities.invokeAndWait(() -> fn.getJMenuBar().getMenu(0).getItem(0).doClick());
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof CercaElementiSmart && w.isShowing()) {
                    aperte.add((CercaElementiSmart) w);
                }
            }
        });
        assertEquals(1, aperte.size());
        CercaElementiSmart cerca = aperte.get(0);
        assertSame(fn, cerca.FinestraMadre);
        SwingUtilities.invokeAndWait(() -> {
            // Showing Forno switches to Cucina's tab and selects only that tile.
            cerca.FinestraMadre.MostraElemento(7);
            assertEquals(2, schedaAperta().getId_univoco());
            assertTrue(schedaAperta().getElemento("ele_7").isSelezionato());
            assertFalse(schedaAperta().getElemento("ele_6").isSelezionato());
            cerca.dispose();
        });
    }

    @Test
    void theSystemLogShowsTheLinesLoggedSinceItWasMade() throws Exception {
        // Logged before the log window exists, so it must not appear in it.
        INConsole.println("BribeLia: riga di prima");
        msBridge.FinestraLogSistema = new FinestraLog();
        INConsole.println("BribeLia: riga di prova");
        // The third item of the second menu shows the system log window.
        SwingUtilities.invokeAndWait(() -> fn.getJMenuBar().getMenu(1).getItem(2).doClick());
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(msBridge.FinestraLogSistema.isShowing());
            String testo = trova(msBridge.FinestraLogSistema, JTextArea.class).getText();
            assertTrue(testo.contains("BribeLia: riga di prova\n"));
            assertFalse(testo.contains("riga di prima"));
            msBridge.FinestraLogSistema.dispose();
        });
    }

    @Test
    void menusAndPopupsOpenTheirScreens() throws Exception {
        List<Window> viste = new ArrayList<>();
        Consumer<Window> chiudi = w -> {
            viste.add(w);
            w.dispose();
        };
        // Each watcher is set just before the click that opens its window. Every window is
        // recorded and disposed, so the list order is the order in which they opened.
        quandoAppare(PannelloPreferenze.class, chiudi);
        SwingUtilities.invokeAndWait(() -> fn.getJMenuBar().getMenu(1).getItem(0).doClick());
        quandoAppare(ConfigureAppliance.class, chiudi);
        SwingUtilities.invokeAndWait(() -> fn.getJMenuBar().getMenu(1).getItem(1).doClick());
        // The pause gives the ConfigureAppliance watcher time to catch and close that window
        // before the next watcher starts.
        Thread.sleep(500);
        quandoAppare(FormSmartGUI.class, chiudi);
        SwingUtilities.invokeAndWait(() -> {
            fn.MostraElemento(5);
            tile("ele_5").getjMenuItemSmartGUI().doClick();
            // Tile ele_3 hides the SmartGUI item that ele_5 shows.
            assertFalse(tile("ele_3").getjMenuItemSmartGUI().isVisible());
        });
        assertEquals(3, viste.size());
        // The preferences panel sits inside the recorded window, not as the window itself.
        assertTrue(trova(viste.get(0), PannelloPreferenze.class) != null);
        assertTrue(viste.get(1) instanceof ConfigureAppliance);
        assertSame(fn, ((FormSmartGUI) viste.get(2)).getFinestraLetoCrono());
    }

    @Test
    void deletingRemovesRowElementTileAndControllerPlaceAndAGroupsContents() throws Exception {
        List<Element25> tolti = new ArrayList<>();
        // Replaces the controller with a stub that records each element it is asked to remove.
        msBridge.controller_ingressi = new Controller_Oggetti("prova") {
            @Override
            public void Remove_Elementi(Element25 el) {
                tolti.add(el);
            }
        };
        Element25 finestra = msBridge.ContenitoreGlobaleElementiV25.getElemento(4, "");
        for (String chiave : new String[]{"ele_4", "ele_9"}) {
            // Each deletion asks for confirmation; the watcher answers yes by setting the
            // JOptionPane's value.
            quandoAppare(JOptionPane.class, w -> trova(w, JOptionPane.class).setValue(JOptionPane.YES_OPTION));
            SwingUtilities.invokeAndWait(() -> {
                // The key minus its "ele_" prefix is the id, for example "ele_9" gives 9. Showing
                // the element first puts its tile on screen.
                fn.MostraElemento(Long.parseLong(chiave.substring(4)));
                tile(chiave).getjMenuItemElimina().doClick();
            });
            assertNull(tile(chiave));
        }
        // Deleting group Bagno (9) also removed Luce bagno (10), which it held.
        assertNull(riga("select * from lista_elementi_gruppo where id_lista_elementi_gruppo in (4, 9, 10)"));
        assertNull(msBridge.ContenitoreGlobaleElementiV25.getElemento(4, ""));
        assertNull(msBridge.ContenitoreGlobaleElementiV25.getElemento(10, ""));
        // The controller was handed the same element object that was loaded before deletion.
        assertTrue(tolti.contains(finestra));
    }
}
