// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * A BribeLia command that an internal number can call (value: the command).
 */
public class LetocronoCommand extends TelephonyRecord implements DialplanableElement {

    public String getDialplanDescription() {
        return getName();
    }
}
