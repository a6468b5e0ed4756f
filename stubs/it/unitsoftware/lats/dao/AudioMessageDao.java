// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import it.unitsoftware.lats.models.AudioMessage;

public class AudioMessageDao extends TelephonyRecordDao<AudioMessage> {

    public AudioMessageDao() {
        super(AudioMessage.class);
    }
}
