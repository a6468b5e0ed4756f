/*
 * Binds the generic telephony handler to the command records of this group: their DAO class, the
 * element id prefix ComandoLeto_, the icon shown, and the form that edits a record.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import it.unitsoftware.appliance.gui.LetocronoCommandForm;
import it.unitsoftware.appliance.gui.TelephonyRecordForm;
import it.unitsoftware.lats.dao.LetocronoCommandDao;
import it.unitsoftware.lats.models.LetocronoCommand;

public class eventiElementiGraficiComandiLeto extends eventiElementiGraficiTelefonia<LetocronoCommand> {

    public eventiElementiGraficiComandiLeto() {
        super(LetocronoCommandDao.class, "ComandoLeto_", "RisorseGrafiche/Elementi/elementi_telefonici/num_letocrono.png");
    }

    protected TelephonyRecordForm<LetocronoCommand> getNuovoForm() {
        return new LetocronoCommandForm(false);
    }
}
