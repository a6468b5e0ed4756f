// Small replacement written from this project's callers: the maker's library is not served by any registry.
package myshelterbridge;

import bribelia.core.imgElementi;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Loading of the element images and message boxes.
 */
public class msUtility {

    private static imgElementi carica(String nome) {
        return new imgElementi(immagine(nome + "A.png"), immagine(nome + "B.png"));
    }

    private static Image immagine(String file) {
        return new ImageIcon(msUtility.class.getResource("/bribelia/RisorseGrafiche/Elementi/" + file)).getImage();
    }

    /**
     * Loads the two images (off, on) of each element type.
     */
    public static void CaricaImmaginiElementi() {
        msBridge.imgElementoGruppo = carica("Gruppo");
        msBridge.imgElementoGruppoProgetto = carica("GruppoProgetto");
        msBridge.imgElementoInterruttore = carica("Interruttore");
        msBridge.imgElementoInterruttoreTemp = carica("InterruttoreTempo");
        msBridge.imgElementoTimer = carica("Schedulatore");
        msBridge.imgElementoAzione = carica("Azioni");
        msBridge.imgElementoIngresso = carica("Ingresso");
        msBridge.imgElementoIngressoAnalogico = carica("IngressoAnalogico");
        msBridge.imgPulsanteIngresso = carica("PulsanteAuto");
        msBridge.imgMonitorStatus = carica("StatusMonitor");
        msBridge.imgSendMessage = carica("SendMessage");
        msBridge.imgRFID = carica("RFID");
        msBridge.imgElementoExpression = carica("Expression");
        msBridge.imgElementoEliminato = carica("Eliminato");
    }

    public static void MessageBoxShow(Component osservatore, String messaggio) {
        JOptionPane.showMessageDialog(osservatore, messaggio);
    }
}
