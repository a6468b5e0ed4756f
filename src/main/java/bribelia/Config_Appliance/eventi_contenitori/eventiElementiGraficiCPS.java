/*
 * Binds the generic telephony handler to CPS routing records: their DAO class, the element id
 * prefix CPS_, the icon, and the form that edits a record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.CPSRoutingForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.CPSRoutingDao;
import it.unitsoftware.lats.models.CPSRouting;

public class eventiElementiGraficiCPS extends eventiElementiGraficiTelefonia<CPSRouting> {

    public eventiElementiGraficiCPS() {
        super(CPSRoutingDao.class, "CPS_", "RisorseGrafiche/Elementi/elementi_telefonici/instradamento-chiamate.png");
    }

    protected TelephonyRecordForm<CPSRouting> getNuovoForm() {
        return new CPSRoutingForm(false);
    }
}
