// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * Routing of the calls coming in on a line (value: the caller number, empty for all) to users or groups.
 */
public class IncomingRouting extends TelephonyRecord {
}
