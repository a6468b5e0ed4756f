// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

/**
 * Panel of a container's control tile, told which container it adds to.
 */
public interface interfacciaPannelloAggiungi {

    void setContenitoreElementi(ContenitoreElementiGrafici contenitoreElementi);

    ContenitoreElementiGrafici getContenitoreElementi();
}
