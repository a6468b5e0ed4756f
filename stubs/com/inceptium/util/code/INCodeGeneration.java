// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.util.code;

import java.security.SecureRandom;

/**
 * Random codes shaped on a pattern: each 'A' of the pattern becomes an upper-case letter, or a
 * letter or digit when digits are allowed.
 */
public class INCodeGeneration {

    private static final String LETTERE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String CIFRE = "0123456789";
    private final SecureRandom random = new SecureRandom();
    private final String pattern;
    private final String alfabeto;

    public INCodeGeneration(String pattern, boolean conCifre) {
        this.pattern = pattern;
        this.alfabeto = conCifre ? LETTERE + CIFRE : LETTERE;
    }

    public String getNewCode() {
        StringBuilder sb = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            sb.append(c == 'A' ? alfabeto.charAt(random.nextInt(alfabeto.length())) : c);
        }
        return sb.toString();
    }
}
