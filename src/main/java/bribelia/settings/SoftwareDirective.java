/*
 * Directives for the headless program, read from a JSON file through FileJSON. A missing file is
 * created with enableLoggingDebug false.
 */
package bribelia.settings;

import java.io.File;
import java.io.IOException;

/**
 * Directives of the headless program, kept in a JSON file.
 */
public class SoftwareDirective {

    private transient final File file;
    private boolean enableLoggingDebug = false;

    public SoftwareDirective(File file) {
        this.file = file;
    }

    public void loadFromFile() throws IOException {
        // Only the flag is copied from the loaded object.
        enableLoggingDebug = FileJSON.carica(file, new SoftwareDirective(null), SoftwareDirective.class).enableLoggingDebug;
    }

    public boolean isEnableLoggingDebug() {
        return enableLoggingDebug;
    }
}
