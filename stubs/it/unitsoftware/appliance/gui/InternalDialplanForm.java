// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.models.DialplanableElementVO;

public class InternalDialplanForm extends javax.swing.JPanel {

    private DialplanableElementVO model;

    public InternalDialplanForm(boolean soloLettura) {
    }

    public void setModelValue(DialplanableElementVO model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }
}
