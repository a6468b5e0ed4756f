// Small replacement written from this project's callers: the maker's library is not served by any registry.
package it.unitsoftware.lats;

/**
 * A line-priority group.
 */
public class RoutingSet {

    private Integer id;

    public Integer getId() {
        return id;
    }
}
