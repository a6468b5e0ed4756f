// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lccontrollerv30;

/**
 * The properties a card controller stores for one card.
 */
public class LCControllerProperties {

    private final int id_scheda;

    public LCControllerProperties(int id_scheda) {
        this.id_scheda = id_scheda;
    }

    public int getId_scheda() {
        return id_scheda;
    }

    public void deletePropertyFromDB() {
    }
}
