package bribelia.ImportaEsporta;

import java.util.ArrayList;
import java.util.List;

/**
 * What an export file holds: its groups, each with its elements and actions.
 */
public class OggettoImporta {

    /**
     * Groups in file order; getGruppo takes an index from 0 to getNumeroGruppi() - 1.
     */
    private final List<Gruppi_imp> gruppi = new ArrayList<>();

    /**
     * Returns the new group so its elements and actions can be added.
     */
    public Gruppi_imp add_gruppo(int id, String riga) {
        Gruppi_imp g = new Gruppi_imp(id, riga);
        gruppi.add(g);
        return g;
    }

    public int getNumeroGruppi() {
        return gruppi.size();
    }

    public Gruppi_imp getGruppo(int i) {
        return gruppi.get(i);
    }
}
