// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.models.LCRRouting;

public class LCRRoutingForm extends javax.swing.JPanel {

    private LCRRouting model;

    public LCRRoutingForm(boolean soloLettura) {
    }

    public void setModelValue(LCRRouting model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }
}
