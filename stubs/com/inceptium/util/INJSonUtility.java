// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Helpers for the data of the cloud protocol.
 */
public class INJSonUtility {

    public static INJSonUtility getNewInstance() {
        return new INJSonUtility();
    }

    /**
     * The text carried Base64-encoded in a command of the cloud protocol.
     */
    public String getDataFromBase64String(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
