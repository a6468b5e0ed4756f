// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.TelephonyLine;

import java.util.ArrayList;
import java.util.List;

public class TelephonyLineDao {

    public List<TelephonyLine> getAllFullObjects() throws SMMException {
        return new ArrayList<>();
    }

    public void deleteElement(TelephonyLine elemento) throws SMMException, DeletionException {
    }
}
