// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.TelephonyUser;

import java.util.List;

public class TelephonyUserDao extends TelephonyRecordDao<TelephonyUser> {

    public TelephonyUserDao() {
        super(TelephonyUser.class);
    }

    public List<TelephonyUser> getFullElements() throws SMMException {
        return getAllElements();
    }
}
