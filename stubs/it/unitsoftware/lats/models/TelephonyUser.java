// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * A user of the exchange (value: its extension).
 */
public class TelephonyUser extends TelephonyRecord implements DialplanableElement {

    public String getDialplanDescription() {
        return getName();
    }
}
