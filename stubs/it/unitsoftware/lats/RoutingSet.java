// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats;

import it.unitsoftware.lats.models.TelephonyRecord;

/**
 * A line-priority group: its lines in order of priority.
 */
public class RoutingSet extends TelephonyRecord {
}
