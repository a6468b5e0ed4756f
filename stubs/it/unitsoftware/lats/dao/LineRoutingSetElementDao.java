// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.RoutingSet;

import java.util.ArrayList;
import java.util.List;

public class LineRoutingSetElementDao {

    public List<RoutingSet> getAllRoutingSets() throws SMMException {
        return new ArrayList<>();
    }

    public void deleteRoutingSetById(Integer id) throws SMMException, DeletionException {
    }
}
