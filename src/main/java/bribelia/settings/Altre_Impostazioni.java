/*
 * Other settings, read from row 1 of table altre_impostazioni on msBridge.cnn_other_impostazioni.
 */
package bribelia.settings;

import java.sql.SQLException;

import myshelterbridge.msBridge;

/**
 * Other settings, kept in LC_other_imp.rsd.
 */
public class Altre_Impostazioni extends OggettoSuDB {

    public Altre_Impostazioni() {
        super("altre_impostazioni");
    }

    public void Carica() throws SQLException {
        leggi(msBridge.cnn_other_impostazioni);
    }
}
