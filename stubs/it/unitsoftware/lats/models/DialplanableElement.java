// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * What an internal number can call: a user, an answering group or a BribeLia command.
 */
public interface DialplanableElement {

    String getDialplanDescription();
}
