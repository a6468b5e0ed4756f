/*
 * Binds the generic telephony handler to incoming routing records: their DAO class, the element id
 * prefix ChiamataEntrante_, the same icon as CPS routing, and the form that edits a record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.IncomingRoutingForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.IncomingRoutingDao;
import it.unitsoftware.lats.models.IncomingRouting;

public class eventiElementiGraficiInstradamentoChiamateEntranti extends eventiElementiGraficiTelefonia<IncomingRouting> {

    public eventiElementiGraficiInstradamentoChiamateEntranti() {
        super(IncomingRoutingDao.class, "ChiamataEntrante_", "RisorseGrafiche/Elementi/elementi_telefonici/instradamento-chiamate.png");
    }

    protected TelephonyRecordForm<IncomingRouting> getNuovoForm() {
        return new IncomingRoutingForm(false);
    }
}
