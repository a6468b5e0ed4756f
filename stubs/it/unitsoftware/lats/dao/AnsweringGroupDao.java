// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.AnsweringGroup;

public class AnsweringGroupDao extends TelephonyRecordDao<AnsweringGroup> {

    public AnsweringGroupDao() {
        super(AnsweringGroup.class);
    }
}
