/*
 * Binds the generic telephony handler to answering group records: their DAO class, the element id
 * prefix GruppoDiRisposta_, the icon shown, and the form that edits a record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.AnsweringGroupForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.AnsweringGroupDao;
import it.unitsoftware.lats.models.AnsweringGroup;

public class eventiElementiGraficiGruppiDiRisposta extends eventiElementiGraficiTelefonia<AnsweringGroup> {

    public eventiElementiGraficiGruppiDiRisposta() {
        super(AnsweringGroupDao.class, "GruppoDiRisposta_", "RisorseGrafiche/Elementi/elementi_telefonici/num_gruppo.png");
    }

    protected TelephonyRecordForm<AnsweringGroup> getNuovoForm() {
        return new AnsweringGroupForm(false);
    }
}
