// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.models.TelephonyLine;

public class TelephonyLineForm extends javax.swing.JPanel {

    private TelephonyLine model;

    public TelephonyLineForm(boolean soloLettura) {
    }

    public void setModelValue(TelephonyLine model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }
}
