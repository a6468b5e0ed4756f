// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * An access group: the users allowed on the exchange.
 */
public class AccessGroup extends TelephonyRecord {
}
