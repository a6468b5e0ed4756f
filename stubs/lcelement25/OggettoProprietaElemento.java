// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Properties object of an element, kept in the project database (table proprieta_elementi) as
 * the text that util.ClassToDB makes of its properties.
 */
public abstract class OggettoProprietaElemento {

    private final Element25 elemento;

    protected OggettoProprietaElemento(Element25 elemento) {
        this.elemento = elemento;
    }

    protected long getIdElemento() {
        return elemento.getId_Lista_elementi_gruppo();
    }

    public void SalvaOggetto() {
    }

    public void CaricaOggetto() {
    }
}
