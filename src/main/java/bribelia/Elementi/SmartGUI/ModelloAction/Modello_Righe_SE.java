package bribelia.Elementi.SmartGUI.ModelloAction;

/**
 * One condition row (SE): the element it looks at and the kind of test.
 */
public class Modello_Righe_SE {

    /**
     * Saved in the id_Elemento_SE column.
     */
    private long Id_Elemento_SE;
    /**
     * Saved in the n2 column of Dettagli_Elementi_SE.
     */
    private int Tipo_di_Se;

    public long getId_Elemento_SE() {
        return Id_Elemento_SE;
    }

    public void setId_Elemento_SE(long Id_Elemento_SE) {
        this.Id_Elemento_SE = Id_Elemento_SE;
    }

    public int getTipo_di_Se() {
        return Tipo_di_Se;
    }

    public void setTipo_di_Se(int Tipo_di_Se) {
        this.Tipo_di_Se = Tipo_di_Se;
    }
}
