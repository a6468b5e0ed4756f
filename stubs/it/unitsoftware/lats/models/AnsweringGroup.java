// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * An answering group: the users that answer together.
 */
public class AnsweringGroup extends TelephonyRecord implements DialplanableElement {

    public String getDialplanDescription() {
        return getName();
    }
}
