// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Reads the addresses of this machine's network interfaces.
 */
public class INAddressDiscovery {

    /**
     * The first IPv4 address of the named interface, or an empty string when the interface does
     * not exist or has none.
     */
    public String getIpFromInterfaceName(String name) {
        try {
            NetworkInterface ni = name == null ? null : NetworkInterface.getByName(name);
            if (ni != null) {
                Enumeration<InetAddress> en = ni.getInetAddresses();
                while (en.hasMoreElements()) {
                    InetAddress a = en.nextElement();
                    if (a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // an unreadable interface counts as one without an address
        }
        return "";
    }
}
