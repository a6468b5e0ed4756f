// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.models.AudioMessage;

public class AudioMessageForm extends javax.swing.JPanel {

    private AudioMessage model;

    public AudioMessageForm(boolean soloLettura) {
    }

    public void setModelValue(AudioMessage model) {
        this.model = model;
    }

    public Object getModelValue() {
        return model;
    }

    private final javax.swing.JPanel footerPanel = new javax.swing.JPanel();

    public javax.swing.JPanel getFooterPanel() {
        return footerPanel;
    }
}
