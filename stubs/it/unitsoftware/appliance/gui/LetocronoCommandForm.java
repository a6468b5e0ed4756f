// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.LetocronoCommandDao;
import it.unitsoftware.lats.models.LetocronoCommand;

public class LetocronoCommandForm extends TelephonyRecordForm<LetocronoCommand> {

    public LetocronoCommandForm(boolean soloLettura) {
        super(soloLettura, new LetocronoCommandDao(), "Comando", null, false);
    }
}
