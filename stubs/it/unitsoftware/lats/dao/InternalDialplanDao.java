// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.dao;

import com.muscariello.smm.DeletionException;
import com.muscariello.smm.SMMException;

import it.unitsoftware.lats.models.DialplanableElementVO;

import java.util.List;

public class InternalDialplanDao extends TelephonyRecordDao<DialplanableElementVO> {

    public InternalDialplanDao() {
        super(DialplanableElementVO.class);
    }

    public List<DialplanableElementVO> getAllValueObjects() throws SMMException {
        return getAllElements();
    }

    public DialplanableElementVO getValueObject(int id) throws SMMException {
        return getElement(id);
    }

    public void deleteDialplanableElementVO(DialplanableElementVO vo) throws SMMException, DeletionException {
        deleteElement(vo);
    }
}
