/*
 * Program settings, stored as one row of impostazioni_software through OggettoSuDB. Carica may
 * throw SQLException, while Salva only logs failures.
 */
package bribelia.settings;

import java.sql.SQLException;

import myshelterbridge.msBridge;

/**
 * Settings of the program on this machine, kept in ImpSoftware.rsd.
 */
public class Impostazioni_Software extends OggettoSuDB {

    /**
     * Stays false when no row exists or the stored row lacks this property.
     */
    private boolean AbilitaLoggingDebug = false;

    public Impostazioni_Software() {
        super("impostazioni_software");
    }

    public void Carica() throws SQLException {
        leggi(msBridge.cnn_GeneraleImpostazioniSoftware);
    }

    /**
     * Writes only to memory-held values that were set before this call.
     */
    public void Salva() {
        scrivi(msBridge.cnn_GeneraleImpostazioniSoftware);
    }

    public boolean isAbilitaLoggingDebug() {
        return AbilitaLoggingDebug;
    }

    public void setAbilitaLoggingDebug(boolean AbilitaLoggingDebug) {
        this.AbilitaLoggingDebug = AbilitaLoggingDebug;
    }
}
