// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.models.TelephonyUser;

public class TelephonyUserForm extends javax.swing.JPanel {

    private TelephonyUser model;

    public TelephonyUserForm(boolean soloLettura) {
    }

    public void setModelValue(TelephonyUser model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }
}
