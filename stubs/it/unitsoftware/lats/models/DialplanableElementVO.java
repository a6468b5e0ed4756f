// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats.models;

/**
 * An internal number and the element it calls.
 */
public class DialplanableElementVO {

    private Integer id;
    private String ICMSDescription = "";
    private DialplanableElement dialplanElement;

    public Integer getId() {
        return id;
    }

    public String getICMSDescription() {
        return ICMSDescription;
    }

    public DialplanableElement getDialplanElement() {
        return dialplanElement;
    }
}
