package bribelia.config_appliance.tool;

import it.unitsoftware.lats.dao.TelephonyRecordDao;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * The appliance the GUI is connected to and the DAOs of its telephony records. The records of a
 * connected appliance are kept in its folder under BaseDati/discovered; without an appliance the
 * DAOs keep the local records under BaseDati.
 */
public class GUIContext {

    private static final GUIContext instance = new GUIContext();
    /**
     * Static, so every caller sees the same connection; null means no appliance is connected.
     */
    private static Appliance currentlyConnectedAppliance;

    public static GUIContext getInstance() {
        return instance;
    }

    public static Appliance getCurrentlyConnectedAppliance() {
        return currentlyConnectedAppliance;
    }

    public static void setCurrentlyConnectedAppliance(Appliance appliance) {
        currentlyConnectedAppliance = appliance;
        // The records live under the user home, not under the installation folder where
        // DiscoverAppliance puts the project. Null sends the DAOs back to the local records.
        TelephonyRecordDao.setDatabase(appliance == null ? null
                : new File(msBridge.UserHomePath + "/BaseDati/discovered/" + appliance.getSerialNumber() + "/BaseDati/Telefonia.rsd"));
    }

    /**
     * A new DAO of the given class, or null if it cannot be made.
     */
    public Object getDaoForClass(Class<?> classe) {
        try {
            // The class needs an accessible no-argument constructor. Every call makes a new DAO.
            return classe.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            Logger.getLogger(GUIContext.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
