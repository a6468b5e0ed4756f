// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.SpecialFunction;

public class SpecialFunctionDao extends TelephonyRecordDao<SpecialFunction> {

    public SpecialFunctionDao() {
        super(SpecialFunction.class);
    }
}
