/*
 * Node of the import tree under an action: an imported condition record with two separate ordered
 * lists, its SE rows and its ALLORA rows, each a plain RigaImportata. Rows are appended with their
 * id and line and read back by index.
 */
package bribelia.ImportaEsporta;

import java.util.ArrayList;
import java.util.List;

/**
 * A condition of an action read from an export file, with its IF and THEN rows.
 */
public class Condizioni_imp extends RigaImportata {

    private final List<RigaImportata> se = new ArrayList<>();
    private final List<RigaImportata> allora = new ArrayList<>();

    public Condizioni_imp(int Id, String Stringa_Record) {
        super(Id, Stringa_Record);
    }

    public void add_se(int id, String riga) {
        se.add(new RigaImportata(id, riga));
    }

    public void add_Allora(int id, String riga) {
        allora.add(new RigaImportata(id, riga));
    }

    public int getNumSE() {
        return se.size();
    }

    public RigaImportata getSE(int i) {
        return se.get(i);
    }

    public int getNumAllora() {
        return allora.size();
    }

    public RigaImportata getAllora(int i) {
        return allora.get(i);
    }
}
