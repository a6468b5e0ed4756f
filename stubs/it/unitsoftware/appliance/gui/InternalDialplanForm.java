// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.InternalDialplanDao;
import it.unitsoftware.lats.models.AnsweringGroup;
import it.unitsoftware.lats.models.DialplanableElementVO;
import it.unitsoftware.lats.models.LetocronoCommand;
import it.unitsoftware.lats.models.TelephonyUser;

public class InternalDialplanForm extends TelephonyRecordForm<DialplanableElementVO> {

    public InternalDialplanForm(boolean soloLettura) {
        super(soloLettura, new InternalDialplanDao(), "Numero interno", "Chiama", true, TelephonyUser.class, AnsweringGroup.class, LetocronoCommand.class);
    }
}
