// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * A telephone line of the exchange (value: its number).
 */
public class TelephonyLine extends TelephonyRecord {
}
