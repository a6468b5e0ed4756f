// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A panel of tiles: the elements of one group, placed where they were put or, when they have no
 * place yet, in the first free cell of a grid. It may hold a control tile (built from a panel,
 * e.g. the "add" button) in its first cell. The right button on its free space shows its popup
 * (Importa).
 */
public class ContenitoreElementiGrafici extends JPanel {

    private static final int MARGINE = 10;

    private final ControllerGeneraleElementiGrafici controller;
    private final int id_univoco;
    private final String EtichettaContenitore;
    private final List<ElementoGrafico> elementi = new ArrayList<>();
    private final List<EventiElementoGrafico> eventi = new ArrayList<>();
    private String Tipologia = "";
    private int Dim_X_Def_Elemento = 100;
    private int Dim_Y_Def_Elemento = 100;
    private int pos_x_etichetta = 5, pos_y_etichetta = 75, dim_x_etichetta = 90, dim_y_etichetta = 20;
    private JPanel PanelPerElementoDiControllo;
    private JPanel ElementoDiControllo;
    private JPanel EventualePaneElementoGrafico;
    private ElementoGrafico SuoElementoGraficoTipoGruppo;
    private final JPopupMenu jPopupMenu = new JPopupMenu();

    public ContenitoreElementiGrafici(ControllerGeneraleElementiGrafici controller, int id_univoco, String EtichettaContenitore) {
        this.controller = controller;
        this.id_univoco = id_univoco;
        this.EtichettaContenitore = EtichettaContenitore;
        setLayout(null);
        setBackground(Color.WHITE);
        JMenuItem importa = new JMenuItem("Importa");
        importa.addActionListener(e -> {
            if (getEventielementi() != null) {
                getEventielementi().Con_ele_PopMenu_Importa_Cliccato(this);
            }
        });
        jPopupMenu.add(importa);
        setComponentPopupMenu(jPopupMenu);
        controller.registra(this);
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0) {
                if (isDisplayable()) {
                    controller.registra(this);
                } else {
                    controller.togli(this);
                }
            }
        });
    }

    public ControllerGeneraleElementiGrafici getController() {
        return controller;
    }

    public int getId_univoco() {
        return id_univoco;
    }

    public String getEtichettaContenitore() {
        return EtichettaContenitore;
    }

    public void setTipologia(String Tipologia) {
        this.Tipologia = Tipologia;
    }

    public void add_eventi_elementi(EventiElementoGrafico ev) {
        eventi.add(ev);
    }

    public EventiElementoGrafico getEventielementi() {
        return eventi.isEmpty() ? null : eventi.get(0);
    }

    public void setDim_X_Def_Elemento(int x) {
        Dim_X_Def_Elemento = x;
    }

    public void setDim_Y_Def_Elemento(int y) {
        Dim_Y_Def_Elemento = y;
    }

    public void Set_Pos_Def_Etichetta(int x, int y) {
        pos_x_etichetta = x;
        pos_y_etichetta = y;
    }

    public void Set_Dim_Def_Etichetta(int x, int y) {
        dim_x_etichetta = x;
        dim_y_etichetta = y;
    }

    public void setPanelPerElementoDiControllo(JPanel pannello) {
        PanelPerElementoDiControllo = pannello;
    }

    public void setPanelPerElementoDiControllo(interfacciaPannelloAggiungi pannello) {
        PanelPerElementoDiControllo = (JPanel) pannello;
    }

    /** The panel that the next tile added with pannello=true shows instead of an image. */
    public void setEventualePaneElementoGrafico(JPanel pannello) {
        EventualePaneElementoGrafico = pannello;
    }

    public ElementoGrafico getSuoElementoGraficoTipoGruppo() {
        return SuoElementoGraficoTipoGruppo;
    }

    public void setSuoElementoGraficoTipoGruppo(ElementoGrafico el) {
        SuoElementoGraficoTipoGruppo = el;
    }

    /** Puts the control tile, built from the panel set before, in the first cell. */
    public void AggiungiElementoDiControllo() {
        if (PanelPerElementoDiControllo == null) {
            return;
        }
        if (ElementoDiControllo != null) {
            remove(ElementoDiControllo);
        }
        ElementoDiControllo = new JPanel(new GridBagLayout());
        ElementoDiControllo.setOpaque(false);
        ElementoDiControllo.add(PanelPerElementoDiControllo);
        ElementoDiControllo.setBounds(MARGINE, MARGINE, Dim_X_Def_Elemento, Dim_Y_Def_Elemento);
        add(ElementoDiControllo);
    }

    /**
     * Adds a tile; with pannello=true it shows the panel set by setEventualePaneElementoGrafico.
     * It gets a place at the next AggiornaContenitore or layout, unless its caller places it.
     */
    public ElementoGrafico add_Elemento(int id_univoco, String NomeElemento, String EtichettaElemento, Image ImmagineA, Image ImmagineB, boolean attivo, boolean pannello, boolean contieneElementi) {
        ElementoGrafico el = new ElementoGrafico(this, id_univoco, NomeElemento, EtichettaElemento, ImmagineA, ImmagineB);
        el.setSize(Dim_X_Def_Elemento, Dim_Y_Def_Elemento);
        el.daPosizionare = true;
        el.ImpostaEtichetta(pos_x_etichetta, pos_y_etichetta, dim_x_etichetta, dim_y_etichetta);
        el.setAttivo(attivo);
        el.setContieneElementi(contieneElementi);
        if (pannello && EventualePaneElementoGrafico != null) {
            el.ImpostaPannello(EventualePaneElementoGrafico);
        }
        elementi.add(el);
        add(el);
        return el;
    }

    /** The tiles of this container, without the control tile. */
    public List<ElementoGrafico> getElementi() {
        return new ArrayList<>(elementi);
    }

    public ElementoGrafico getElemento(String id_univoco_stringa) {
        for (ElementoGrafico el : elementi) {
            if (id_univoco_stringa.equals(el.getId_unicovo_stringa())) {
                return el;
            }
        }
        return null;
    }

    public void RimuoviElementoGrafico(ElementoGrafico el) {
        elementi.remove(el);
        remove(el);
        repaint();
    }

    public void RimuoviTuttiGliElementi() {
        for (ElementoGrafico el : new ArrayList<>(elementi)) {
            RimuoviElementoGrafico(el);
        }
    }

    /** Places the tiles that have no place yet in the first free cells, once the width is known. */
    private void Posiziona() {
        if (getWidth() == 0) {
            return;
        }
        int cellaX = Dim_X_Def_Elemento + MARGINE, cellaY = Dim_Y_Def_Elemento + MARGINE;
        int colonne = Math.max(1, (getWidth() - MARGINE) / cellaX);
        int cella = 0;
        for (ElementoGrafico el : elementi) {
            if (!el.daPosizionare) {
                continue;
            }
            while (true) {
                Rectangle posto = new Rectangle(MARGINE + (cella % colonne) * cellaX, MARGINE + (cella / colonne) * cellaY, Dim_X_Def_Elemento, Dim_Y_Def_Elemento);
                cella++;
                if (Libero(posto)) {
                    el.setLocation(posto.x, posto.y);
                    break;
                }
            }
        }
    }

    private boolean Libero(Rectangle posto) {
        for (Component c : getComponents()) {
            if (c.isVisible() && !(c instanceof ElementoGrafico && ((ElementoGrafico) c).daPosizionare) && c.getBounds().intersects(posto)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void doLayout() {
        Posiziona();
    }

    @Override
    public Dimension getPreferredSize() {
        int w = 0, h = 0;
        for (Component c : getComponents()) {
            w = Math.max(w, c.getX() + c.getWidth());
            h = Math.max(h, c.getY() + c.getHeight());
        }
        return new Dimension(w + MARGINE, h + MARGINE);
    }

    /** Places the new tiles now when shown and laid out, else at the next layout. */
    public void AggiornaContenitore() {
        if (isShowing()) {
            Posiziona();
        }
        revalidate();
        repaint();
    }
}
