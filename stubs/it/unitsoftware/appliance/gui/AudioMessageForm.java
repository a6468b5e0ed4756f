// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.appliance.gui;

import it.unitsoftware.lats.dao.AudioMessageDao;
import it.unitsoftware.lats.models.AudioMessage;

public class AudioMessageForm extends TelephonyRecordForm<AudioMessage> {

    public AudioMessageForm(boolean soloLettura) {
        super(soloLettura, new AudioMessageDao(), "File audio", null, false);
    }
}
