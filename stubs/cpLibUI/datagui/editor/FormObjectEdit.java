// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI.datagui.editor;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

/**
 * Modal editor of the public properties of an object.
 */
public class FormObjectEdit extends javax.swing.JDialog {

    private String TitoloForm = "";
    private ResourceBundle bundle;
    private Object oggetto;
    private boolean WriteDataSelected;

    public void setTitoloForm(String TitoloForm) {
        this.TitoloForm = TitoloForm;
        setTitle(TitoloForm);
    }

    public void setBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public void Inizializza() {
    }

    public void LoadObjectToEdit(Object oggetto) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        this.oggetto = oggetto;
    }

    public boolean isWriteDataSelected() {
        return WriteDataSelected;
    }
}
