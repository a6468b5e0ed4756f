// Small replacement written from this project's callers: the maker's library is not served by any registry.
package customlog;

/**
 * Base of the custom log controllers named in the settings: a thread prepared by init and ended
 * by close.
 */
public class custom_thread_controller_log extends Thread {

    public void init() {
    }

    public void close() {
    }
}
