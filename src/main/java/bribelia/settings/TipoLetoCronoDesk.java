package bribelia.settings;

/**
 * The functions the licence of this installation authorises.
 */
public class TipoLetoCronoDesk {

    /**
     * No function is authorised. With function 1 not authorised, the telephony screens show all
     * their groups and let the line-priority groups be added and deleted.
     */
    public static boolean isAutorizzaFunzione(int funzione) {
        // Ignores funzione: every number, valid or not, gets false.
        return false;
    }
}
