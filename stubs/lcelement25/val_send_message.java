// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

/**
 * Settings of a send-message element (type 10).
 */
public class val_send_message {

    private boolean Azzera_Monitor_Stato;
    private int[] ListaMonitorPuntati = new int[0];
    private String TestoDaInviare = "";
    private String[] ElentoDestinatari = new String[0];
    private String Oggetto_EMAIL = "";
    private String IndirizzoURL = "";
    private String Utente_and_Password = "";
    private String ComandoLetoCronoAppliance = "";
    private String Oggetto_Notifiche_Cloud = "";
    private String[] ElencoDestinatariNotifiche = new String[0];

    public void setAzzera_Monitor_Stato(boolean Azzera_Monitor_Stato) {
        this.Azzera_Monitor_Stato = Azzera_Monitor_Stato;
    }

    public void setListaMonitorPuntati(int[] ListaMonitorPuntati) {
        this.ListaMonitorPuntati = ListaMonitorPuntati;
    }

    public void setTestoDaInviare(String TestoDaInviare) {
        this.TestoDaInviare = TestoDaInviare;
    }

    public void setElentoDestinatari(String[] ElentoDestinatari) {
        this.ElentoDestinatari = ElentoDestinatari;
    }

    public void setOggetto_EMAIL(String Oggetto_EMAIL) {
        this.Oggetto_EMAIL = Oggetto_EMAIL;
    }

    public void setIndirizzoURL(String IndirizzoURL) {
        this.IndirizzoURL = IndirizzoURL;
    }

    public void setUtente_and_Password(String Utente_and_Password) {
        this.Utente_and_Password = Utente_and_Password;
    }

    public void setComandoLetoCronoAppliance(String ComandoLetoCronoAppliance) {
        this.ComandoLetoCronoAppliance = ComandoLetoCronoAppliance;
    }

    public void setOggetto_Notifiche_Cloud(String Oggetto_Notifiche_Cloud) {
        this.Oggetto_Notifiche_Cloud = Oggetto_Notifiche_Cloud;
    }


    public void setElencoDestinatariNotifiche(String[] ElencoDestinatariNotifiche) {
        this.ElencoDestinatariNotifiche = ElencoDestinatariNotifiche;
    }
}
