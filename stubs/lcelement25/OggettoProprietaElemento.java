// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25;

import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

import util.ClassToDB;

/**
 * Properties object of an element, kept in the project database (table proprieta_elementi, one
 * row per element and class) as the text that util.ClassToDB makes of its properties.
 */
public abstract class OggettoProprietaElemento {

    private final Element25 elemento;

    protected OggettoProprietaElemento(Element25 elemento) {
        this.elemento = elemento;
    }

    protected long getIdElemento() {
        return elemento.getId_Lista_elementi_gruppo();
    }

    private static void creaTabella() throws SQLException {
        try (Statement st = msBridge.cnn_proprieta_elementi.createStatement()) {
            st.execute("create table if not exists proprieta_elementi (id_elemento integer, classe varchar(255), valori text, primary key (id_elemento, classe))");
        }
    }

    public void SalvaOggetto() {
        try {
            creaTabella();
            try (PreparedStatement st = msBridge.cnn_proprieta_elementi.prepareStatement("insert or replace into proprieta_elementi (id_elemento,classe,valori) values (?,?,?)")) {
                st.setLong(1, getIdElemento());
                st.setString(2, getClass().getSimpleName());
                st.setString(3, ClassToDB.getNewInstance(null).getObjectFieldToString(this));
                st.execute();
            }
        } catch (SQLException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            Logger.getLogger(OggettoProprietaElemento.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void CaricaOggetto() {
        try {
            creaTabella();
            try (PreparedStatement st = msBridge.cnn_proprieta_elementi.prepareStatement("select valori from proprieta_elementi where id_elemento=? and classe=?")) {
                st.setLong(1, getIdElemento());
                st.setString(2, getClass().getSimpleName());
                try (ResultSet rs = st.executeQuery()) {
                    if (rs.next()) {
                        ClassToDB.getNewInstance(null).SaveObjectProprertyFromString(this, rs.getString("valori"));
                    }
                }
            }
        } catch (SQLException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            Logger.getLogger(OggettoProprietaElemento.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
