package bribelia.Elementi.SmartGUI;

import bribelia.Principale25;

/**
 * Window of the conditions and actions of an action element.
 */
public class FormSmartGUI extends javax.swing.JDialog {

    private Principale25 FinestraLetoCrono;
    private final PannelloGUI_Condizioni PannelloGUI_SE_ATTUALE = new PannelloGUI_Condizioni();

    /**
     * The window of the action element with the given row id, opened from the main window.
     */
    public FormSmartGUI(Principale25 FinestraLetoCrono, long id_elemento_azione) {
        this.FinestraLetoCrono = FinestraLetoCrono;
        setModal(true);
    }

    public Principale25 getFinestraLetoCrono() {
        return FinestraLetoCrono;
    }

    public PannelloGUI_Condizioni getPannelloGUI_SE_ATTUALE() {
        return PannelloGUI_SE_ATTUALE;
    }

    public void AggiornaTipoEditor() {
    }
}
