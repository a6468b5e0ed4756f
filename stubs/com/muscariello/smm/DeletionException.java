// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.muscariello.smm;

/**
 * A record cannot be deleted because other records use it.
 */
public class DeletionException extends SMMException {

    public DeletionException(String message) {
        super(message);
    }
}
