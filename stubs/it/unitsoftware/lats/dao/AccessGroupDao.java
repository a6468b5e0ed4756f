// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.AccessGroup;

public class AccessGroupDao extends TelephonyRecordDao<AccessGroup> {

    public AccessGroupDao() {
        super(AccessGroup.class);
    }
}
