// Small replacement written from this project's callers: the maker's library is not served by any registry.
package myshelterbridge;

import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;

/**
 * The web commands the program registers at start; the integrated server hands them its requests.
 */
public class ContenitoreComandiWeb extends ArrayList<HttpHandler> {

    public void addCommand(HttpHandler comando) {
        add(comando);
    }
}
