// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.LCRRouting;

import java.util.List;

public class LCRRoutingDao extends TelephonyRecordDao<LCRRouting> {

    public LCRRoutingDao() {
        super(LCRRouting.class);
    }

    public List<LCRRouting> getAllLCRRouting() throws SMMException {
        return getAllElements();
    }
}
