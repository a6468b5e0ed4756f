/*
 * Binds the generic telephony handler to access group records: their DAO class, the element id
 * prefix GruppoAccesso_, the icon shown, and the form that edits a record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.AccessGroupForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.AccessGroupDao;
import it.unitsoftware.lats.models.AccessGroup;

public class eventiElementiGraficiGruppoAccesso extends eventiElementiGraficiTelefonia<AccessGroup> {

    public eventiElementiGraficiGruppoAccesso() {
        super(AccessGroupDao.class, "GruppoAccesso_", "RisorseGrafiche/Elementi/elementi_telefonici/utenze-telefoniche.png");
    }

    protected TelephonyRecordForm<AccessGroup> getNuovoForm() {
        return new AccessGroupForm(false);
    }
}
