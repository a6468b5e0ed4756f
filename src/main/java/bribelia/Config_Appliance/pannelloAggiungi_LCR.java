package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import javax.swing.JPanel;

public class pannelloAggiungi_LCR extends JPanel implements interfacciaPannelloAggiungi {

    private ContenitoreElementiGrafici contenitoreElementi;

    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    public void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi) {
        this.contenitoreElementi = contenitoreElementi;
    }
}
