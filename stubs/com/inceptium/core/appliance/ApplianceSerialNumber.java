// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.appliance;

/**
 * Serial number of the appliance this program runs on.
 */
public class ApplianceSerialNumber {

    public static String loadSerialNumber() {
        return "";
    }
}
