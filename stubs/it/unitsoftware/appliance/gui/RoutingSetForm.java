// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.RoutingSet;
import it.unitsoftware.lats.dao.LineRoutingSetElementDao;
import it.unitsoftware.lats.models.TelephonyLine;

public class RoutingSetForm extends TelephonyRecordForm<RoutingSet> {

    public RoutingSetForm(boolean soloLettura) {
        super(soloLettura, new LineRoutingSetElementDao(), null, "Linee, in ordine di priorita'", false, TelephonyLine.class);
    }
}
