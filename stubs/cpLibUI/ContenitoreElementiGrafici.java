// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel of tiles: the elements of one group.
 */
public class ContenitoreElementiGrafici extends JPanel {

    private final ControllerGeneraleElementiGrafici controller;
    private final int id_univoco;
    private final String EtichettaContenitore;
    private final List<ElementoGrafico> elementi = new ArrayList<>();
    private final List<EventiElementoGrafico> eventi = new ArrayList<>();
    private String Tipologia = "";
    private int Dim_X_Def_Elemento = 100;
    private int Dim_Y_Def_Elemento = 100;
    private int pos_x_etichetta, pos_y_etichetta, dim_x_etichetta = 90, dim_y_etichetta = 20;
    private JPanel PanelPerElementoDiControllo;
    private JPanel EventualePaneElementoGrafico;
    private ElementoGrafico SuoElementoGraficoTipoGruppo;

    public ContenitoreElementiGrafici(ControllerGeneraleElementiGrafici controller, int id_univoco, String EtichettaContenitore) {
        this.controller = controller;
        this.id_univoco = id_univoco;
        this.EtichettaContenitore = EtichettaContenitore;
        setLayout(null);
        controller.registra(this);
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

    public void setEventualePaneElementoGrafico(JPanel pannello) {
        EventualePaneElementoGrafico = pannello;
    }

    public ElementoGrafico getSuoElementoGraficoTipoGruppo() {
        return SuoElementoGraficoTipoGruppo;
    }

    public void setSuoElementoGraficoTipoGruppo(ElementoGrafico el) {
        SuoElementoGraficoTipoGruppo = el;
    }

    public void AggiungiElementoDiControllo() {
    }

    public ElementoGrafico add_Elemento(int id_univoco, String NomeElemento, String EtichettaElemento, Image ImmagineA, Image ImmagineB, boolean attivo, boolean pannello, boolean contieneElementi) {
        ElementoGrafico el = new ElementoGrafico(this, id_univoco, NomeElemento, EtichettaElemento, ImmagineA, ImmagineB);
        el.setSize(Dim_X_Def_Elemento, Dim_Y_Def_Elemento);
        elementi.add(el);
        add(el);
        return el;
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
    }

    public void RimuoviTuttiGliElementi() {
        for (ElementoGrafico el : new ArrayList<>(elementi)) {
            RimuoviElementoGrafico(el);
        }
    }

    public void AggiornaContenitore() {
        revalidate();
        repaint();
    }
}
