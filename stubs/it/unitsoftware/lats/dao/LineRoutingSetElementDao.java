// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.RoutingSet;

import java.util.List;

public class LineRoutingSetElementDao extends TelephonyRecordDao<RoutingSet> {

    public LineRoutingSetElementDao() {
        super(RoutingSet.class);
    }

    public List<RoutingSet> getAllRoutingSets() throws SMMException {
        return getAllElements();
    }

    public void deleteRoutingSetById(Integer id) throws SMMException, DeletionException {
        deleteById(id);
    }
}
