// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * An internal number (value) and the element it calls (its first reference).
 */
public class DialplanableElementVO extends TelephonyRecord {

    public String getICMSDescription() {
        return getValue();
    }

    public DialplanableElement getDialplanElement() {
        for (TelephonyRecord r : getReferencedRecords()) {
            if (r instanceof DialplanableElement) {
                return (DialplanableElement) r;
            }
        }
        return null;
    }
}
