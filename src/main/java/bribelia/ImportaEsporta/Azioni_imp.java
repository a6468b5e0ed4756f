/*
 * Node of the import tree under a group: an imported action record plus its conditions in reading
 * order. add_Condizione returns the new child so the reader can fill its SE and ALLORA rows.
 */
package bribelia.ImportaEsporta;

import java.util.ArrayList;
import java.util.List;

/**
 * An action element read from an export file, with its conditions.
 */
public class Azioni_imp extends RigaImportata {

    private final List<Condizioni_imp> condizioni = new ArrayList<>();

    public Azioni_imp(int Id, String Stringa_Record) {
        super(Id, Stringa_Record);
    }

    public Condizioni_imp add_Condizione(int id, String riga) {
        Condizioni_imp c = new Condizioni_imp(id, riga);
        condizioni.add(c);
        return c;
    }

    public int getNumCondizioni() {
        return condizioni.size();
    }

    public Condizioni_imp getCondizione(int i) {
        return condizioni.get(i);
    }
}
