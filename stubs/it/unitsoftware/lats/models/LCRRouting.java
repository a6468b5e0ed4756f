// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * Routing by number prefix (value: the prefix) to a line-priority group.
 */
public class LCRRouting extends TelephonyRecord {
}
