/*
 * Node of the import tree under OggettoImporta: an imported group record with its elements and its
 * actions kept in two separate lists in reading order. The add methods build the child from an id
 * and a line and return it, so the caller can attach more data to it, such as an action's
 * conditions.
 */
package bribelia.ImportaEsporta;

import java.util.ArrayList;
import java.util.List;

/**
 * A group read from an export file, with the elements and actions that belong to it.
 */
public class Gruppi_imp extends RigaImportata {

    private final List<Elementi_imp> elementi = new ArrayList<>();
    private final List<Azioni_imp> azioni = new ArrayList<>();

    public Gruppi_imp(int Id, String Stringa_Record) {
        super(Id, Stringa_Record);
    }

    public Elementi_imp add_Elementi(int id, String riga) {
        Elementi_imp el = new Elementi_imp(id, riga);
        elementi.add(el);
        return el;
    }

    public int getNumElementi() {
        return elementi.size();
    }

    public Elementi_imp getElemento(int i) {
        return elementi.get(i);
    }

    public Azioni_imp add_Azioni(int id, String riga) {
        Azioni_imp az = new Azioni_imp(id, riga);
        azioni.add(az);
        return az;
    }

    public int getNumAzioni() {
        return azioni.size();
    }

    public Azioni_imp getAzione(int i) {
        return azioni.get(i);
    }
}
