// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.CPSRouting;

public class CPSRoutingDao extends TelephonyRecordDao<CPSRouting> {

    public CPSRoutingDao() {
        super(CPSRouting.class);
    }
}
