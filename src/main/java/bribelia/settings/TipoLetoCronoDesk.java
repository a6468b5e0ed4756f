package bribelia.settings;

/**
 * The functions the licence of this installation authorises.
 */
public class TipoLetoCronoDesk {

    /**
     * No function is authorised: the program runs without a licence (demo mode).
     */
    public static boolean isAutorizzaFunzione(int funzione) {
        return false;
    }
}
