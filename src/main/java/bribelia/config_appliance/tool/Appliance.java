/*
 * Holds an appliance's serial number and network address, which are set once in the constructor,
 * and formats them for display.
 */
package bribelia.config_appliance.tool;

import java.net.InetAddress;

/**
 * An appliance found on the network: its serial number and address.
 */
public class Appliance {

    private final String SerialNumber;
    private final InetAddress InetAddress;

    public Appliance(String SerialNumber, InetAddress InetAddress) {
        this.SerialNumber = SerialNumber;
        this.InetAddress = InetAddress;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public InetAddress getInetAddress() {
        return InetAddress;
    }

    @Override
    public String toString() {
        return "SN: " + SerialNumber + " (" + InetAddress.getHostAddress() + ")";
    }
}
