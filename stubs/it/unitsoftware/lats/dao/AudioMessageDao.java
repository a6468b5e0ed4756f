// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.AudioMessage;

import java.util.ArrayList;
import java.util.List;

public class AudioMessageDao {

    public List<AudioMessage> getAllElements() throws SMMException {
        return new ArrayList<>();
    }

    public void deleteElement(AudioMessage elemento) throws SMMException, DeletionException {
    }
}
