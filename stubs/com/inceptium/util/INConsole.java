// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Console output of the program: one line on standard output, and to the listeners added.
 */
public class INConsole {

    private static final List<Consumer<String>> ascoltatori = new CopyOnWriteArrayList<>();

    public static void println(String line) {
        System.out.println(line);
        ascoltatori.forEach(a -> a.accept(line));
    }

    /** The listener gets each line printed from now on. */
    public static void addListener(Consumer<String> ascoltatore) {
        ascoltatori.add(ascoltatore);
    }
}
