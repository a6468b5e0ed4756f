// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.AnsweringGroupDao;
import it.unitsoftware.lats.models.AnsweringGroup;
import it.unitsoftware.lats.models.TelephonyUser;

public class AnsweringGroupForm extends TelephonyRecordForm<AnsweringGroup> {

    public AnsweringGroupForm(boolean soloLettura) {
        super(soloLettura, new AnsweringGroupDao(), null, "Utenti", false, TelephonyUser.class);
    }
}
