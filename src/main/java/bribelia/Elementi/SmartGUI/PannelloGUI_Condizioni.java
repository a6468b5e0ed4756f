package bribelia.Elementi.SmartGUI;

/**
 * Panel of the conditions (SE) of a condition of an action element.
 */
public class PannelloGUI_Condizioni extends javax.swing.JPanel {

    private boolean Selezionato;

    public void setSelezionato(boolean Selezionato) {
        this.Selezionato = Selezionato;
    }
}
