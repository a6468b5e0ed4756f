// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.Dialog;

/**
 * Dialog asking for a user name and a password.
 */
public class cpPassword extends javax.swing.JDialog {

    private String NomeUtente = "";
    private String Password = "";
    private boolean Operazione_annullata;

    public void setTitolo(String titolo) {
        setTitle(titolo);
    }

    public void setTitoloNomeUtente(String titolo) {
    }

    public void setNomeUtente(String NomeUtente) {
        this.NomeUtente = NomeUtente;
    }

    public String getNomeUtente() {
        return NomeUtente;
    }

    public String getPassword() {
        return Password;
    }

    public boolean isOperazione_annullata() {
        return Operazione_annullata;
    }
}
