// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import java.awt.Image;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * A tile: image and label of one element in a container.
 */
public class ElementoGrafico extends JPanel {

    private final ContenitoreElementiGrafici padre;
    private final int id_univoco;
    private final String NomeElemento;
    private String EtichettaElemento;
    private String id_unicovo_stringa = "";
    private Object VarObject;
    private EventiElementoGrafico evtElemento;
    private ContenitoreElementiGrafici SuoContenitoreElementi;
    private boolean ContieneElementi;
    private boolean ElementiConProblemi;
    private final JLabel jLabelEtichetta2 = new JLabel();
    private final JMenuItem jMenuItemElimina = new JMenuItem("Elimina");
    private final JMenuItem jMenuItemEsporta = new JMenuItem("Esporta");
    private final JMenuItem jMenuItemNuovaFinestra = new JMenuItem("Apri in una nuova finestra");
    private final JMenuItem jMenuItemProprieta = new JMenuItem("Proprieta'");
    private final JMenuItem jMenuItemSmartGUI = new JMenuItem("SmartGUI");

    public ElementoGrafico(ContenitoreElementiGrafici padre, int id_univoco, String NomeElemento, String EtichettaElemento, Image ImmagineA, Image ImmagineB) {
        this.padre = padre;
        this.id_univoco = id_univoco;
        this.NomeElemento = NomeElemento;
        this.EtichettaElemento = EtichettaElemento;
        setLayout(null);
    }

    public ContenitoreElementiGrafici getPadre() {
        return padre;
    }

    public int getId_univoco() {
        return id_univoco;
    }

    public String getNomeElemento() {
        return NomeElemento;
    }

    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        this.EtichettaElemento = EtichettaElemento;
    }

    public String getId_unicovo_stringa() {
        return id_unicovo_stringa;
    }

    public void setId_unicovo_stringa(String id_unicovo_stringa) {
        this.id_unicovo_stringa = id_unicovo_stringa;
    }

    public Object getVarObject() {
        return VarObject;
    }

    public void setVarObject(Object VarObject) {
        this.VarObject = VarObject;
    }

    public void add_Eventi_Elementi(EventiElementoGrafico evtElemento) {
        this.evtElemento = evtElemento;
    }

    public EventiElementoGrafico getEvtElemento() {
        return evtElemento;
    }

    public ContenitoreElementiGrafici getSuoContenitoreElementi() {
        return SuoContenitoreElementi;
    }

    public void setSuoContenitoreElementi(ContenitoreElementiGrafici SuoContenitoreElementi) {
        this.SuoContenitoreElementi = SuoContenitoreElementi;
    }

    public void setContieneElementi(boolean ContieneElementi) {
        this.ContieneElementi = ContieneElementi;
    }

    public void setElementiConProblemi(boolean ElementiConProblemi) {
        this.ElementiConProblemi = ElementiConProblemi;
    }

    public JLabel getjLabelEtichetta2() {
        return jLabelEtichetta2;
    }

    public JMenuItem getjMenuItemElimina() {
        return jMenuItemElimina;
    }

    public JMenuItem getjMenuItemEsporta() {
        return jMenuItemEsporta;
    }

    public JMenuItem getjMenuItemNuovaFinestra() {
        return jMenuItemNuovaFinestra;
    }

    public JMenuItem getjMenuItemProprieta() {
        return jMenuItemProprieta;
    }

    public JMenuItem getjMenuItemSmartGUI() {
        return jMenuItemSmartGUI;
    }
}
