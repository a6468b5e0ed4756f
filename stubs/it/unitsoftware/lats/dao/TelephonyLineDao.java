// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.TelephonyLine;

import java.util.List;

public class TelephonyLineDao extends TelephonyRecordDao<TelephonyLine> {

    public TelephonyLineDao() {
        super(TelephonyLine.class);
    }

    public List<TelephonyLine> getAllFullObjects() throws SMMException {
        return getAllElements();
    }
}
