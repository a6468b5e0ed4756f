// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.util;

/**
 * Console output of the program: one line on standard output.
 */
public class INConsole {

    public static void println(String line) {
        System.out.println(line);
    }
}
