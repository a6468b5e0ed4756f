// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.SpecialFunctionDao;
import it.unitsoftware.lats.models.AudioMessage;
import it.unitsoftware.lats.models.SpecialFunction;

public class SpecialFunctionForm extends TelephonyRecordForm<SpecialFunction> {

    public SpecialFunctionForm(boolean soloLettura) {
        super(soloLettura, new SpecialFunctionDao(), "Codice", "Messaggio audio", true, AudioMessage.class);
    }
}
