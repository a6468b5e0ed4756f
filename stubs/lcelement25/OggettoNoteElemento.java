// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Notes of an element, stored in the project database under the element's id.
 */
public class OggettoNoteElemento extends OggettoProprietaElemento {

    private String Note = "";

    public OggettoNoteElemento(Element25 elemento) {
        super(elemento);
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }
}
