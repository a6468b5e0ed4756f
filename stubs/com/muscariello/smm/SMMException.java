// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.muscariello.smm;

/**
 * Failure of a telephony data operation.
 */
public class SMMException extends Exception {

    public SMMException(String message) {
        super(message);
    }
}
