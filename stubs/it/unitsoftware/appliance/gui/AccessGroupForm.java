// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.AccessGroupDao;
import it.unitsoftware.lats.models.AccessGroup;
import it.unitsoftware.lats.models.TelephonyUser;

public class AccessGroupForm extends TelephonyRecordForm<AccessGroup> {

    public AccessGroupForm(boolean soloLettura) {
        super(soloLettura, new AccessGroupDao(), null, "Utenti", false, TelephonyUser.class);
    }
}
