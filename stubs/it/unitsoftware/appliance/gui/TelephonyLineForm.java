// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.TelephonyLineDao;
import it.unitsoftware.lats.models.TelephonyLine;

public class TelephonyLineForm extends TelephonyRecordForm<TelephonyLine> {

    public TelephonyLineForm(boolean soloLettura) {
        super(soloLettura, new TelephonyLineDao(), "Numero", null, false);
    }
}
