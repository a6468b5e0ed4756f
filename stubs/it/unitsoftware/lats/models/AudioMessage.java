// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * An audio message (value: its file).
 */
public class AudioMessage extends TelephonyRecord {
}
