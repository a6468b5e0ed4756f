// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.IncomingRouting;

public class IncomingRoutingDao extends TelephonyRecordDao<IncomingRouting> {

    public IncomingRoutingDao() {
        super(IncomingRouting.class);
    }
}
