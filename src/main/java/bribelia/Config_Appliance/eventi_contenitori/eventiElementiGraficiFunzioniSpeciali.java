/*
 * Binds the generic telephony handler to special function records: their DAO class, the element id
 * prefix FunzioneSpeciale_, the icon shown, and the form that edits one record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.SpecialFunctionForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.SpecialFunctionDao;
import it.unitsoftware.lats.models.SpecialFunction;

public class eventiElementiGraficiFunzioniSpeciali extends eventiElementiGraficiTelefonia<SpecialFunction> {

    public eventiElementiGraficiFunzioniSpeciali() {
        super(SpecialFunctionDao.class, "FunzioneSpeciale_", "RisorseGrafiche/Elementi/elementi_telefonici/piano-numerazione-interna.png");
    }

    protected TelephonyRecordForm<SpecialFunction> getNuovoForm() {
        return new SpecialFunctionForm(false);
    }
}
