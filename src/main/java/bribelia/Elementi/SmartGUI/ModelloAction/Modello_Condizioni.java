package bribelia.Elementi.SmartGUI.ModelloAction;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of an action element: its conditions (SE) and its actions (ALLORA), and how many
 * times the actions repeat.
 */
public class Modello_Condizioni {

    private final List<Modello_Righe_SE> righeSE = new ArrayList<>();
    private final List<Modello_Righe_Allora> righeAllora = new ArrayList<>();
    private int NumeroRipetizioneAzioni;

    public int getNumSE() {
        return righeSE.size();
    }

    public int getNumAllora() {
        return righeAllora.size();
    }

    public Modello_Righe_Allora getAllora(int i) {
        return righeAllora.get(i);
    }

    public void add_Allora(Modello_Righe_Allora allora) {
        righeAllora.add(allora);
    }

    public void Rimuovi_Righe_Allora(Modello_Righe_Allora allora) {
        righeAllora.remove(allora);
    }

    public int getNumeroRipetizioneAzioni() {
        return NumeroRipetizioneAzioni;
    }

    public void setNumeroRipetizioneAzioni(int NumeroRipetizioneAzioni) {
        this.NumeroRipetizioneAzioni = NumeroRipetizioneAzioni;
    }
}
