// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.security.crypto;

public class cpString {

    /**
     * The text brought to exactly the given length: cut when longer, padded with '0' when
     * shorter.
     */
    public static String setAndChangeToBitString(String testo, int lunghezza) {
        StringBuilder sb = new StringBuilder(testo == null ? "" : testo);
        if (sb.length() > lunghezza) {
            sb.setLength(lunghezza);
        }
        while (sb.length() < lunghezza) {
            sb.append('0');
        }
        return sb.toString();
    }
}
