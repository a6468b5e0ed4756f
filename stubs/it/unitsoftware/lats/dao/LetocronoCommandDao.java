// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.LetocronoCommand;

public class LetocronoCommandDao extends TelephonyRecordDao<LetocronoCommand> {

    public LetocronoCommandDao() {
        super(LetocronoCommand.class);
    }
}
