// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.insoket;

/**
 * Answer of a socket client to a call of its server.
 */
public enum INSoketStatus {
    CONNECTION_OK, COMMAND_ERROR
}
