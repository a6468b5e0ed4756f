// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.IncomingRoutingDao;
import it.unitsoftware.lats.models.AnsweringGroup;
import it.unitsoftware.lats.models.IncomingRouting;
import it.unitsoftware.lats.models.TelephonyLine;
import it.unitsoftware.lats.models.TelephonyUser;

public class IncomingRoutingForm extends TelephonyRecordForm<IncomingRouting> {

    public IncomingRoutingForm(boolean soloLettura) {
        super(soloLettura, new IncomingRoutingDao(), "Numero chiamante (vuoto: tutti)", "Linea e destinatari", false, TelephonyLine.class, TelephonyUser.class, AnsweringGroup.class);
    }
}
