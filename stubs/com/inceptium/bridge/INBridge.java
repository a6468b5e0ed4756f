// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.bridge;

/**
 * Name of the running application, set at start.
 */
public class INBridge {

    public static String ApplicationName = "";
}
