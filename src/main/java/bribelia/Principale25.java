/*
 * Builds the main window: a menu bar, a bottom panel for the appliance with a controller checkbox,
 * and a tabbed area whose first tab is the Home container. Each group's container is built the
 * first time its tile is opened, cached in contenitoriGruppi by group id, and filled with tiles
 * for the loaded elements in msBridge.ContenitoreGlobaleElementiV25 that belong to it. Tile places
 * are read from and written to lista_elementi_gruppo through msBridge.cnn_GeneraleTemp. The inner
 * EventiElementi sends tile events (open, move, delete, export, import, SmartGUI) to the window's
 * methods.
 */
package bribelia;

import com.inceptium.util.INConsole;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;
import cpLibUI.ProgressBar.OggettoProgressBar;
import cpLibUI.sstab.cpSSTAB;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import lcelement25.Element25;

import bribelia.Elementi.SmartGUI.FormSmartGUI;
import bribelia.core.Elemento_DB;
import bribelia.core.cardcontroller.AvviaConnessioneSchede;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Main window of the program: the groups and elements of the project as tiles, Home in the first
 * tab and each opened group in a tab of its own; menus to search, to the preferences, to the
 * appliance and to the system log.
 */
public class Principale25 extends javax.swing.JFrame {

    /**
     * Passed to each pannelloAggiungi as its window; it starts as this and can be replaced through
     * setIo.
     */
    private Principale25 io = this;
    private final JPanel jPanel_Appliance = new JPanel();
    private final JLabel jLabelSerialeAppliance = new JLabel();
    private final JCheckBox jCheckBoxAttivaController = new JCheckBox("Controller attivo");
    /**
     * The tab strip; the constructor also registers it with msBridge.ctrlGen as its default.
     */
    private final cpSSTAB cpSSTAB1 = new cpSSTAB();
    /**
     * One listener shared by every container this window builds.
     */
    private final EventiElementoGrafico eventi = new EventiElementi();
    /** The container of each group already built, by the group's row id (0 = Home). */
    private final Map<Integer, ContenitoreElementiGrafici> contenitoriGruppi = new HashMap<>();
    private final JMenuItem jMenuItemCerca = new JMenuItem("Cerca elementi...");
    private final JMenuItem jMenuItemPreferenze = new JMenuItem("Preferenze...");
    private final JMenuItem jMenuItemAppliance = new JMenuItem("Configura Appliance...");
    private final JMenuItem jMenuItemLog = new JMenuItem("Log di sistema");

    public Principale25() {
        setTitle("BribeLia " + msBridge.VersioneCorrenteLetoCrono);
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Element images are shared through msBridge and are loaded here only when they are not
        // loaded yet.
        if (msBridge.imgElementoGruppo == null) {
            msUtility.CaricaImmaginiElementi();
        }
        JMenuBar barra = new JMenuBar();
        JMenu menuFile = new JMenu("File");
        // Ctrl+F opens the search window.
        jMenuItemCerca.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK));
        jMenuItemCerca.addActionListener(e -> ApriCerca());
        menuFile.add(jMenuItemCerca);
        menuFile.addSeparator();
        JMenuItem esci = new JMenuItem("Esci");
        // Exit sends WINDOW_CLOSING instead of calling dispose, so it takes the same path as the
        // close box, which with EXIT_ON_CLOSE ends the application.
        esci.addActionListener(e -> dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        menuFile.add(esci);
        JMenu menuStrumenti = new JMenu("Strumenti");
        jMenuItemPreferenze.addActionListener(e -> ApriPreferenze());
        jMenuItemAppliance.addActionListener(e -> ApriConfiguraAppliance());
        jMenuItemLog.addActionListener(e -> {
            // When the log window does not exist yet, this entry does nothing.
            if (msBridge.FinestraLogSistema != null) {
                msBridge.FinestraLogSistema.setVisible(true);
            }
        });
        menuStrumenti.add(jMenuItemPreferenze);
        menuStrumenti.add(jMenuItemAppliance);
        menuStrumenti.add(jMenuItemLog);
        barra.add(menuFile);
        barra.add(menuStrumenti);
        setJMenuBar(barra);

        jPanel_Appliance.add(jLabelSerialeAppliance);
        jPanel_Appliance.add(jCheckBoxAttivaController);
        // Ticking the box connects the cards; unticking it lets ControlloreParallelo stop them.
        jCheckBoxAttivaController.addActionListener(e -> {
            // The checkbox is published on msBridge on every click, ticked or not, so other code
            // can read its state.
            msBridge.checkBoxFromControll = jCheckBoxAttivaController;
            if (jCheckBoxAttivaController.isSelected()) {
                // Each tick starts a new AvviaConnessioneSchede thread; unticking starts nothing
                // here.
                new AvviaConnessioneSchede().start();
            }
        });
        getContentPane().add(jPanel_Appliance, BorderLayout.SOUTH);

        cpSSTAB1.setFinestra_Madre(this);
        // ctrlGen gets its default tab strip before the Home container, which is also built with
        // ctrlGen, is created.
        msBridge.ctrlGen.setSSTAB_def(cpSSTAB1);
        getContentPane().add(cpSSTAB1, BorderLayout.CENTER);
        // Home uses group id 0, the key that MostraElemento and the import handler also use for
        // it.
        cpSSTAB1.Aggiungi_Scheda("Home", NuovoContenitore(0, "Home"));
    }

    public void setIo(Principale25 io) {
        this.io = io;
    }

    public JPanel getjPanel_Appliance() {
        return jPanel_Appliance;
    }

    public JLabel getjLabelSerialeAppliance() {
        return jLabelSerialeAppliance;
    }

    public JCheckBox getjCheckBoxAttivaController() {
        return jCheckBoxAttivaController;
    }

    /** String id of the tile of an element. */
    private static String Chiave(long id_lista_elementi_gruppo) {
        // Tiles are found by this string; for example, element 42 gives "ele_42".
        // AggiungiElementoGraficoLeto sets it on each tile, and MostraElemento and
        // AggiungiTileMancanti search by it.
        return "ele_" + id_lista_elementi_gruppo;
    }

    /**
     * The container of a group: its control tile adds elements to it (pannelloAggiungi), and its
     * tiles are the loaded elements of the group.
     */
    private ContenitoreElementiGrafici NuovoContenitore(int id_gruppo, String etichetta) {
        ContenitoreElementiGrafici con = new ContenitoreElementiGrafici(msBridge.ctrlGen, id_gruppo, etichetta);
        con.setTipologia("elementi_letocrono");
        con.add_eventi_elementi(eventi);
        con.setDim_X_Def_Elemento(110);
        con.setDim_Y_Def_Elemento(100);
        con.Set_Pos_Def_Etichetta(4, 75);
        con.Set_Dim_Def_Etichetta(102, 20);
        pannelloAggiungi aggiungi = new pannelloAggiungi(io);
        // The control tile is added before the pannelloAggiungi gets its container, so the panel
        // is set up before it is given the container it adds to.
        con.setPanelPerElementoDiControllo(aggiungi);
        con.AggiungiElementoDiControllo();
        aggiungi.setContenitoreElementi(con);
        // Cached by group id. el_Prima_che_apro_Gruppo and MostraElemento read this map, and
        // EliminaElemento removes from it.
        contenitoriGruppi.put(id_gruppo, con);
        AggiungiTileMancanti(con);
        return con;
    }

    /** Adds a tile for each loaded element of the container's group that has none yet. */
    private void AggiungiTileMancanti(ContenitoreElementiGrafici con) {
        // Walks a copy of the global list, so changes to that list while tiles are built do not
        // disturb the loop. An element gets a tile only if its row id is positive, its category is
        // this container's group and no tile has its key yet, so running this again after an
        // import adds only the new elements.
        for (Element25 el : new ArrayList<>(msBridge.ContenitoreGlobaleElementiV25)) {
            if (el.getId_Lista_elementi_gruppo() > 0 && el.getId_Categoria() == con.getId_univoco()
                    && con.getElemento(Chiave(el.getId_Lista_elementi_gruppo())) == null) {
                // The row id is cast to int for the tile id, and the element's label is passed as
                // both label and name.
                AggiungiElementoGraficoLeto((int) el.getId_Lista_elementi_gruppo(), el.getTipoElemento(), el.getEtichettaElemento(), con, el.isAttivo(), el.getEtichettaElemento());
            }
        }
        con.AggiornaContenitore();
    }

    /**
     * Opens the groups that hold the element, from Home down, and selects its tile.
     */
    public void MostraElemento(long id_lista_elementi_gruppo) {
        Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(id_lista_elementi_gruppo, "");
        // An element that is not loaded is ignored.
        if (el == null) {
            return;
        }
        List<Integer> gruppi = new ArrayList<>();
        // Climbs from the element's category up to 0, putting each ancestor at the front, so the
        // list runs from the top group down. For example, an element in group 7, which is inside
        // group 3 in Home, gives [3, 7]. The contains check stops the loop if a chain of
        // categories comes back to a group already seen.
        for (int g = el.getId_Categoria(); g != 0 && !gruppi.contains(g);) {
            gruppi.add(0, g);
            Element25 gruppo = msBridge.ContenitoreGlobaleElementiV25.getElemento(g, "");
            // If any ancestor is not loaded, the path cannot be opened and nothing is shown.
            if (gruppo == null) {
                return;
            }
            g = gruppo.getId_Categoria();
        }
        ContenitoreElementiGrafici con = contenitoriGruppi.get(0);
        // The walk starts from the Home container, shown as its tab.
        cpSSTAB1.Aggiungi_Scheda("Home", con);
        for (int g : gruppi) {
            ElementoGrafico tile = con.getElemento(Chiave(g));
            if (tile == null) {
                return;
            }
            // Each group tile on the path is opened, and its container is searched at the next
            // level; a missing tile at any level stops the walk with nothing selected.
            tile.ApriGruppo();
            con = tile.getSuoContenitoreElementi();
        }
        ElementoGrafico tile = con.getElemento(Chiave(id_lista_elementi_gruppo));
        if (tile != null) {
            tile.setSelezionato(true);
            // The rectangle is in the tile's own coordinates, hence the 0, 0 origin, and it asks
            // the enclosing scroll area to bring the whole tile into view.
            tile.scrollRectToVisible(new java.awt.Rectangle(0, 0, tile.getWidth(), tile.getHeight()));
        }
        toFront();
    }

    /**
     * Adds the tile of an element to a container, with the image of its type (of its plug-in for
     * type 14), the popup entries that apply to it and the place saved in its row.
     */
    public ElementoGrafico AggiungiElementoGraficoLeto(int id, int tipo, String etichetta, ContenitoreElementiGrafici contenitore, boolean attivo, String nome) {
        Image immagineA = FunzioniVarie.RestImmagineRidottaDalTipo(tipo, false);
        Image immagineB = FunzioniVarie.RestImmagineRidottaDalTipo(tipo, true);
        Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(id, "");
        // For type 14, the images of the linked plug-in panel replace the type's images, but only
        // when the element, its linked element and that panel all exist.
        if (tipo == 14 && el != null && el.getElementV4Associato() != null && el.getElementV4Associato().getElementPanelRef() != null) {
            immagineA = el.getElementV4Associato().getElementPanelRef().getImageA().getImage();
            immagineB = el.getElementV4Associato().getElementPanelRef().getImageB().getImage();
        }
        // The last flag is true only for type 11, the type that also gets the export entry and
        // whose children EliminaElemento deletes.
        ElementoGrafico tile = contenitore.add_Elemento(id, nome, etichetta, immagineA, immagineB, attivo, false, tipo == 11);
        tile.setId_unicovo_stringa(Chiave(id));
        // The Element25, which may be null, is attached so that AggiornaElementoGraficoSulDB can
        // refresh the tooltip from it later.
        tile.setVarObject(el);
        if (el != null) {
            tile.setToolTipText(el.getTool());
        }
        tile.getjMenuItemNuovaFinestra().setVisible(false);
        // The SmartGUI entry is shown only for type 4 and the export entry only for type 11; the
        // new-window entry is always hidden.
        tile.getjMenuItemSmartGUI().setVisible(tipo == 4);
        tile.getjMenuItemEsporta().setVisible(tipo == 11);
        try (PreparedStatement lettore = msBridge.cnn_GeneraleTemp.prepareStatement("select posx, posy from lista_elementi_gruppo where id_lista_elementi_gruppo=?")) {
            lettore.setInt(1, id);
            try (ResultSet rs = lettore.executeQuery()) {
                // A stored place of (0, 0) counts as none and the tile keeps the container's
                // default place; any positive coordinate moves it, so (0, 50) is applied.
                if (rs.next() && (rs.getInt("posx") > 0 || rs.getInt("posy") > 0)) {
                    tile.setLocation(rs.getInt("posx"), rs.getInt("posy"));
                }
            }
        } catch (SQLException ex) {
            // A read failure is logged, and the tile is still returned at its default place.
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tile;
    }

    /** Saves the place of every tile of the container. */
    public void AggiornaContenitoreGraficoSulDB(ContenitoreElementiGrafici contenitore) {
        // The container is refreshed before the tile positions are read.
        contenitore.AggiornaContenitore();
        for (ElementoGrafico tile : contenitore.getElementi()) {
            AggiornaElementoGraficoSulDB(tile);
        }
    }

    /** Saves the place of the tile in its element's row; the tile shows its element's tooltip. */
    public void AggiornaElementoGraficoSulDB(ElementoGrafico elemento) {
        // Tiles without an Element25 keep their tooltip; the position update runs in either case.
        if (elemento.getVarObject() instanceof Element25) {
            elemento.setToolTipText(((Element25) elemento.getVarObject()).getTool());
        }
        try (PreparedStatement agg = msBridge.cnn_GeneraleTemp.prepareStatement("update lista_elementi_gruppo set posx=?, posy=? where id_lista_elementi_gruppo=?")) {
            agg.setInt(1, elemento.getX());
            agg.setInt(2, elemento.getY());
            agg.setInt(3, elemento.getId_univoco());
            agg.execute();
        } catch (SQLException ex) {
            // A failed update is logged; the tile stays where it is on screen while the row keeps
            // its old place.
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void ApriCerca() {
        CercaElementiSmart cerca = new CercaElementiSmart();
        cerca.setFinestraMadre(this);
        cerca.setVisible(true);
    }

    private void ApriPreferenze() {
        try {
            PannelloPreferenze preferenze = new PannelloPreferenze();
            preferenze.setContenitoreGruppi(this);
            // Modal, so this call blocks until the preferences window is closed.
            JDialog finestra = new JDialog(this, "Preferenze", true);
            finestra.getContentPane().add(preferenze, BorderLayout.CENTER);
            finestra.setSize(800, 600);
            libreriacpsoft.FunzioniVarie.CentraFinestra(finestra);
            finestra.setVisible(true);
        } catch (TooManyListenersException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void ApriConfiguraAppliance() {
        ConfigureAppliance appliance = new ConfigureAppliance();
        appliance.setSize(800, 600);
        libreriacpsoft.FunzioniVarie.CentraFinestra(appliance);
        appliance.setVisible(true);
    }

    /**
     * Removes the element (and, for a group, what it holds): its row, its loaded Element25, its
     * place in the controllers and the tab of its group.
     */
    private void EliminaElemento(Element25 el) {
        // For a type-11 element, every loaded element whose category is this one is deleted first,
        // recursively, so children go before their parent. The copy lets those removals change the
        // global list while the loop runs.
        for (Element25 figlio : new ArrayList<>(msBridge.ContenitoreGlobaleElementiV25)) {
            if (el.getTipoElemento() == 11 && figlio.getId_Categoria() == el.getId_Lista_elementi_gruppo() && figlio != el) {
                EliminaElemento(figlio);
            }
        }
        try (PreparedStatement canc = msBridge.cnn_GeneraleTemp.prepareStatement("delete from lista_elementi_gruppo where id_lista_elementi_gruppo=?")) {
            canc.setLong(1, el.getId_Lista_elementi_gruppo());
            canc.execute();
        } catch (SQLException ex) {
            Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
            // If the row delete fails, this element stays loaded and keeps its tab, but any
            // children already deleted stay deleted.
            return;
        }
        msBridge.ContenitoreGlobaleElementiV25.remove(el);
        FunzioniVarie.RimuoviElementoDaiController(el);
        // Only a group opened at least once has a cached container and a tab to close.
        ContenitoreElementiGrafici con = contenitoriGruppi.remove((int) el.getId_Lista_elementi_gruppo());
        if (con != null) {
            cpSSTAB1.RimuoviScheda(con);
        }
        msBridge.progetto_da_salvare = true;
    }

    /** The events of the tiles of the main window. */
    private class EventiElementi implements EventiElementoGrafico {

        /**
         * Clicks on the main window's tiles need no handling.
         */
        @Override
        public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
        }

        /** Builds the container of the group the first time it opens. */
        @Override
        public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
            // Reuses the cached container when the group was opened before, otherwise builds a new
            // one, and either way links the container back to its tile; the method returns true
            // for every tile.
            if (el_cliccato.getSuoContenitoreElementi() == null) {
                ContenitoreElementiGrafici con = contenitoriGruppi.get(el_cliccato.getId_univoco());
                el_cliccato.setSuoContenitoreElementi(con != null ? con : NuovoContenitore(el_cliccato.getId_univoco(), el_cliccato.getEtichettaElemento()));
                el_cliccato.getSuoContenitoreElementi().setSuoElementoGraficoTipoGruppo(el_cliccato);
            }
            return true;
        }

        @Override
        public void el_Gruppo_Aperto(ElementoGrafico el_aperto) {
        }

        @Override
        public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) {
        }

        @Override
        public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato) {
            // Nothing is deleted unless the user answers Yes.
            if (JOptionPane.showConfirmDialog(Principale25.this, "Elimino l'elemento: " + el_cliccato.getEtichettaElemento() + "?", "Richiesta",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }
            Element25 el = msBridge.ContenitoreGlobaleElementiV25.getElemento(el_cliccato.getId_univoco(), "");
            if (el != null) {
                EliminaElemento(el);
            }
            // The tile leaves its container even when no loaded element matched its id.
            ContenitoreElementiGrafici con = el_cliccato.getPadre();
            con.RimuoviElementoGrafico(el_cliccato);
            con.AggiornaContenitore();
        }

        @Override
        public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) {
        }

        @Override
        public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {
            // Each move is saved to the element's row at once.
            AggiornaElementoGraficoSulDB(el_aperto);
        }

        /**
         * Writes the group and what it holds to a file; the paths in the file start after the
         * group's parent.
         */
        @Override
        public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) {
            JFileChooser scelta = new JFileChooser();
            if (scelta.showSaveDialog(Principale25.this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            String percorso = Elemento_DB.getPercorsoElementoDBSync(new Elemento_DB(el_cliccato.getId_univoco()));
            // Cuts the tile's own "id," from the end of its path; for example, the path "0,3,7,"
            // with id 7 gives the parent "0,3,". This holds only when the path ends with that id
            // and a comma.
            String percorsoPadre = percorso.substring(0, percorso.length() - (el_cliccato.getId_univoco() + ",").length());
            int scritti = FunzioniVarie.Esporta_Gruppo_SuFile(scelta.getSelectedFile().getPath(), percorso, msBridge.cnn_GeneraleTemp, percorsoPadre, new OggettoProgressBar(null));
            // The number of records written is only reported on the console.
            INConsole.println("BribeLia: exported " + scritti + " records to " + scelta.getSelectedFile().getPath());
        }

        /** Reads a group from a file into the container's group and shows its tile. */
        @Override
        public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) {
            JFileChooser scelta = new JFileChooser();
            if (scelta.showOpenDialog(Principale25.this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // Home's path is "0,"; the path of any other group is read from the database.
            String percorso = con_ele.getId_univoco() == 0 ? "0," : Elemento_DB.getPercorsoElementoDBSync(new Elemento_DB(con_ele.getId_univoco()));
            FunzioniVarie.Importa_Gruppo_DaFile(scelta.getSelectedFile().getPath(), con_ele.getId_univoco(), percorso, true, new OggettoProgressBar(null), 0);
            // Tiles are added for the loaded elements of this group that have none yet, then every
            // tile's place is written back.
            AggiungiTileMancanti(con_ele);
            AggiornaContenitoreGraficoSulDB(con_ele);
        }

        @Override
        public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) {
            // Opens the SmartGUI editor for the tile's element; only type-4 tiles show this entry.
            new FormSmartGUI(Principale25.this, el_cliccato.getId_univoco()).setVisible(true);
        }

        @Override
        public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto) {
        }

        @Override
        public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
        }
    }
}
