// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import cpLibUI.sstab.cpSSTAB;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the containers of one window and the tab control where groups open.
 */
public class ControllerGeneraleElementiGrafici {

    private final List<ContenitoreElementiGrafici> contenitori = new ArrayList<>();
    private cpSSTAB SSTAB_def;

    public ControllerGeneraleElementiGrafici(ControllerDiTuttiiContenitoriElementiGrafici controllerDiTutti) {
    }

    public void setSSTAB_def(cpSSTAB SSTAB_def) {
        this.SSTAB_def = SSTAB_def;
    }

    public cpSSTAB getSSTAB_def() {
        return SSTAB_def;
    }

    void registra(ContenitoreElementiGrafici con) {
        if (!contenitori.contains(con)) {
            contenitori.add(con);
        }
    }

    void togli(ContenitoreElementiGrafici con) {
        contenitori.remove(con);
    }

    /**
     * The tile with the given string id in any container of this controller, or null. A
     * container leaves the controller while it is off screen (tab or window closed) after having
     * been shown.
     */
    public ElementoGrafico getElemento(String id_univoco_stringa) {
        for (ContenitoreElementiGrafici con : contenitori) {
            ElementoGrafico el = con.getElemento(id_univoco_stringa);
            if (el != null) {
                return el;
            }
        }
        return null;
    }
}
