/*
 * Project settings, stored as one row of impostazioni_progetto in
 * msBridge.cnn_GeneraleImpostazioni. CaricaNew replaces the field defaults below with stored
 * values, the setters change only memory, and SalvaNew writes every property back as row 1.
 * OggettoSuDB creates the table on the first read, and a failed save is only logged.
 */
package bribelia.settings;

import java.sql.SQLException;

import myshelterbridge.msBridge;

/**
 * Settings of the project, kept in the project database.
 */
public class OggettoImpostazioni extends OggettoSuDB {

    /**
     * The defaults on these fields hold whenever there is no stored row or the row lacks that
     * property.
     */
    private String ProjectCode = "";
    private boolean MostraCondizioni = true;
    private boolean AutoConnectSchede = true;
    /**
     * Network interface name, eth0 unless set.
     */
    private String Interfaccia_ascolto = "eth0";
    private String Ip_server_push_notification = "";
    /**
     * Port of the integrated HTTP server, which AscoltoLeto reads from its own instance at
     * creation, so a change takes effect only for a server created later.
     */
    private int PortaAscoltoServerIntegrato = 8081;
    private String List_custom_main_thread_log = "";

    public OggettoImpostazioni() {
        super("impostazioni_progetto");
    }

    /**
     * Creates the table if missing; with no row 1 the fields keep their defaults.
     */
    public void CaricaNew() throws SQLException {
        leggi(msBridge.cnn_GeneraleImpostazioni);
    }

    /**
     * Replaces row 1 with the current values.
     */
    public void SalvaNew() {
        scrivi(msBridge.cnn_GeneraleImpostazioni);
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }

    public boolean isMostraCondizioni() {
        return MostraCondizioni;
    }

    public void setMostraCondizioni(boolean MostraCondizioni) {
        this.MostraCondizioni = MostraCondizioni;
    }

    public boolean isAutoConnectSchede() {
        return AutoConnectSchede;
    }

    public void setAutoConnectSchede(boolean AutoConnectSchede) {
        this.AutoConnectSchede = AutoConnectSchede;
    }

    public String getInterfaccia_ascolto() {
        return Interfaccia_ascolto;
    }

    public void setInterfaccia_ascolto(String Interfaccia_ascolto) {
        this.Interfaccia_ascolto = Interfaccia_ascolto;
    }

    public String getIp_server_push_notification() {
        return Ip_server_push_notification;
    }

    public void setIp_server_push_notification(String Ip_server_push_notification) {
        this.Ip_server_push_notification = Ip_server_push_notification;
    }

    public int getPortaAscoltoServerIntegrato() {
        return PortaAscoltoServerIntegrato;
    }

    public void setPortaAscoltoServerIntegrato(int PortaAscoltoServerIntegrato) {
        this.PortaAscoltoServerIntegrato = PortaAscoltoServerIntegrato;
    }

    public String getList_custom_main_thread_log() {
        return List_custom_main_thread_log;
    }

    public void setList_custom_main_thread_log(String List_custom_main_thread_log) {
        this.List_custom_main_thread_log = List_custom_main_thread_log;
    }
}
