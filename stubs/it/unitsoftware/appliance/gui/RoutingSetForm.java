// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.RoutingSet;

public class RoutingSetForm extends javax.swing.JPanel {

    private RoutingSet model;

    public RoutingSetForm(boolean soloLettura) {
    }

    public void setModelValue(RoutingSet model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }
}
