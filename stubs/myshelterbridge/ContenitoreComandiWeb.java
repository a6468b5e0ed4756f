// Small replacement written from this project's callers: the maker's library is not served by any registry.
package myshelterbridge;

import java.util.ArrayList;

/**
 * The web commands the program registers at start.
 */
public class ContenitoreComandiWeb extends ArrayList<Object> {

    public void addCommand(Object comando) {
        add(comando);
    }
}
