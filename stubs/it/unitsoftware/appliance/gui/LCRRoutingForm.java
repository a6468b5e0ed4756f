// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.LCRRoutingDao;
import it.unitsoftware.lats.RoutingSet;
import it.unitsoftware.lats.models.LCRRouting;

public class LCRRoutingForm extends TelephonyRecordForm<LCRRouting> {

    public LCRRoutingForm(boolean soloLettura) {
        super(soloLettura, new LCRRoutingDao(), "Prefisso", "Gruppo priorita' linee", true, RoutingSet.class);
    }
}
