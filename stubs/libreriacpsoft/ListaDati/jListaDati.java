// Small replacement written from this project's callers: the maker's library is not served by any registry.
package libreriacpsoft.ListaDati;

import java.sql.Connection;
import java.util.TooManyListenersException;

/**
 * List of the rows of a table or view.
 */
public class jListaDati extends javax.swing.JPanel {

    public int TipoServerUtilizzato;
    private Connection cnn;
    private Parametri_Lettore_Dati parametri;
    private String Condizione_Where = "";
    private String IstruzioneOrder = "";
    private EventiMouse eventiMouse;
    private EventiListaDati eventiListaDati;
    private long Id_Record_Selezionato = -1;

    public void setTitoloLista(String titolo) {
    }

    public void setTestataChiara(boolean chiara) {
    }

    public void setNascondiComboRicerca(boolean nascondi) {
    }

    public void setTipoVisualizzazione(int tipo) {
    }

    public void setIstruzioneOrder(String IstruzioneOrder) {
        this.IstruzioneOrder = IstruzioneOrder;
    }

    public void setCondizione_Where(String Condizione_Where) {
        this.Condizione_Where = Condizione_Where;
    }

    public void InizializzaListaDati(Connection cnn, Parametri_Lettore_Dati parametri) {
        this.cnn = cnn;
        this.parametri = parametri;
    }

    public void AggiungiEvento(EventiMouse eventiMouse) {
        this.eventiMouse = eventiMouse;
    }

    public void addEventiListaDati(EventiListaDati eventiListaDati) throws TooManyListenersException {
        if (this.eventiListaDati != null) {
            throw new TooManyListenersException();
        }
        this.eventiListaDati = eventiListaDati;
    }

    public long getId_Record_Selezionato() {
        return Id_Record_Selezionato;
    }

    public void AggiornaLista() {
    }

    public void AggiornaRigaCorrente() {
    }
}
