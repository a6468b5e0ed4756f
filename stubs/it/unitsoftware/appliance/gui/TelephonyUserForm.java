// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.TelephonyUserDao;
import it.unitsoftware.lats.models.TelephonyUser;

public class TelephonyUserForm extends TelephonyRecordForm<TelephonyUser> {

    public TelephonyUserForm(boolean soloLettura) {
        super(soloLettura, new TelephonyUserDao(), "Interno", null, false);
    }
}
