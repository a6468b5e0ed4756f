package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_SE;

/**
 * Graphic row of a condition (SE).
 */
public class Record_SE extends javax.swing.JPanel {

    private final Modello_Righe_SE Mod_Righe_SE = new Modello_Righe_SE();

    public Modello_Righe_SE getMod_Righe_SE() {
        return Mod_Righe_SE;
    }

    public void setTipoCondizione(int TipoCondizione) {
        Mod_Righe_SE.setTipo_di_Se(TipoCondizione);
    }
}
