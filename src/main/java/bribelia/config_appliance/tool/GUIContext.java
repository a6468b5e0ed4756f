package bribelia.config_appliance.tool;

/**
 * The appliance the GUI is connected to and the DAOs of its telephony records.
 */
public class GUIContext {

    private static final GUIContext instance = new GUIContext();
    private static Appliance currentlyConnectedAppliance;

    public static GUIContext getInstance() {
        return instance;
    }

    public static Appliance getCurrentlyConnectedAppliance() {
        return currentlyConnectedAppliance;
    }

    public Object getDaoForClass(Class<?> classe) {
        return null;
    }
}
