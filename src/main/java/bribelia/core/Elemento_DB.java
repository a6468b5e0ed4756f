package bribelia.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * An element row seen through its groups: its path of ids ("0,5,12,", stored in CampoTestoR) and
 * its readable path ("Home/Group/Label", stored in CampoTestoS). An element whose chain of groups
 * breaks has a path that starts with "[not found]".
 */
public class Elemento_DB {

    private final long id_lista_elementi_gruppo;
    private String PercorsoElementoDBInChiaro = "";

    public Elemento_DB(long id_lista_elementi_gruppo) {
        this.id_lista_elementi_gruppo = id_lista_elementi_gruppo;
    }

    public String getPercorsoElementoDBInChiaro() {
        return PercorsoElementoDBInChiaro;
    }

    /**
     * Walks from the element up to the root (group id 0) and returns the path of ids; the
     * readable path is kept in the element.
     */
    public static String getPercorsoElementoDBSync(Elemento_DB el) {
        String percorso = "";
        String inChiaro = "";
        // Holds the ids already walked. Meeting one again means the groups form a loop; that case
        // is treated like a missing row, so the walk always ends.
        Set<Long> visti = new HashSet<>();
        long id = el.id_lista_elementi_gruppo;
        // One statement is reused for every level of the walk.
        try (PreparedStatement lettore = msBridge.cnn_GeneraleCalcolaPercorso.prepareStatement(
                "select id_gruppo, etichetta from lista_elementi_gruppo where id_lista_elementi_gruppo=?")) {
            while (id != 0) {
                lettore.setLong(1, id);
                try (ResultSet rs = lettore.executeQuery()) {
                    if (!rs.next() || !visti.add(id)) {
                        // The broken path keeps the part found below the break.
                        el.PercorsoElementoDBInChiaro = "[not found]" + inChiaro;
                        return "[not found]" + percorso;
                    }
                    // Parts are put in front while walking up, so the root ends up first. Element
                    // 12 in group 5 under the root gives "0,5,12," and "Home/Group/Label".
                    percorso = id + "," + percorso;
                    inChiaro = "/" + rs.getString("etichetta") + inChiaro;
                    id = rs.getLong("id_gruppo");
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Elemento_DB.class.getName()).log(Level.SEVERE, null, ex);
        }
        el.PercorsoElementoDBInChiaro = "Home" + inChiaro;
        return "0," + percorso;
    }
}
