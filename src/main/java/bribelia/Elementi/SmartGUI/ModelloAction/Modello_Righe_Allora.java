/*
 * Plain holder of one ALLORA row, filled by Modello_Condizioni.Carica and written back by Salva.
 * The target element id maps to id_Elemento_Da_Attivare, the kind to n2, the numeric value to n3,
 * the string value to s1 and the wait to DopoAspetta.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

/**
 * One action (ALLORA) of a condition: the element to set, the kind of setting, its value and
 * the wait after it.
 */
public class Modello_Righe_Allora {

    private long Id_Elemento_Da_Impostare;
    private int Tipo_Di_Allora;
    private double Valore_Double_Da_Impostare;
    /**
     * Starts empty rather than null, so a row built in memory saves an empty s1 unless a value is
     * set.
     */
    private String Valore_Stringa_Da_Impostare = "";
    private int DopoAspetta;

    public long getId_Elemento_Da_Impostare() {
        return Id_Elemento_Da_Impostare;
    }

    public void setId_Elemento_Da_Impostare(long Id_Elemento_Da_Impostare) {
        this.Id_Elemento_Da_Impostare = Id_Elemento_Da_Impostare;
    }

    public int getTipo_Di_Allora() {
        return Tipo_Di_Allora;
    }

    public void setTipo_Di_Allora(int Tipo_Di_Allora) {
        this.Tipo_Di_Allora = Tipo_Di_Allora;
    }

    public double getValore_Double_Da_Impostare() {
        return Valore_Double_Da_Impostare;
    }

    public void setValore_Double_Da_Impostare(double Valore_Double_Da_Impostare) {
        this.Valore_Double_Da_Impostare = Valore_Double_Da_Impostare;
    }

    public String getValore_Stringa_Da_Impostare() {
        return Valore_Stringa_Da_Impostare;
    }

    public void setValore_Stringa_Da_Impostare(String Valore_Stringa_Da_Impostare) {
        this.Valore_Stringa_Da_Impostare = Valore_Stringa_Da_Impostare;
    }

    public int getDopoAspetta() {
        return DopoAspetta;
    }

    public void setDopoAspetta(int DopoAspetta) {
        this.DopoAspetta = DopoAspetta;
    }
}
