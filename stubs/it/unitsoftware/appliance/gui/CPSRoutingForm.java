// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.CPSRoutingDao;
import it.unitsoftware.lats.models.CPSRouting;
import it.unitsoftware.lats.models.TelephonyLine;

public class CPSRoutingForm extends TelephonyRecordForm<CPSRouting> {

    public CPSRoutingForm(boolean soloLettura) {
        super(soloLettura, new CPSRoutingDao(), "Prefisso di preselezione", "Linea", true, TelephonyLine.class);
    }
}
