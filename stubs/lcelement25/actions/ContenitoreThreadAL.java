// Small replacement written from this project's callers: the maker's library is not served by any registry.
package lcelement25.actions;

import java.util.ArrayList;

/**
 * The long-running threads of the program, asked to stop together.
 */
public class ContenitoreThreadAL extends ArrayList<Thread> {
}
