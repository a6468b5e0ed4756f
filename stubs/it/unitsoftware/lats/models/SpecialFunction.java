// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * A special function (value: its code) and the audio message it plays.
 */
public class SpecialFunction extends TelephonyRecord {
}
