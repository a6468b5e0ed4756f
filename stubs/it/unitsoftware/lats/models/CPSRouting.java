// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * Routing by line preselection prefix (value: the prefix) to a line.
 */
public class CPSRouting extends TelephonyRecord {
}
