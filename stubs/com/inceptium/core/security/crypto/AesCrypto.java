// Small replacement written from this project's callers: the maker's library is not served by any registry.
// Stand-in for the decoder of the hidden demo key and of the activation key: it decodes nothing,
// so the program always runs in demo mode (see README).
package com.inceptium.core.security.crypto;

public class AesCrypto {

    private String keyPassword = "";

    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }

    /**
     * Decodes nothing: every text gives an empty result.
     */
    public String decryptFromHexString(String hex) {
        return "";
    }
}
