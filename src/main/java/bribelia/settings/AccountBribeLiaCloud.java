/*
 * Holds the cloud account settings, which loadFromFile reads from the JSON file through FileJSON.
 * A missing file is first created with empty values. Every field is forced to non-null, so the
 * getters return "" rather than null.
 */
package bribelia.settings;

import java.io.File;
import java.io.IOException;

/**
 * The cloud account and the software code and key of this installation, kept in a JSON file.
 */
public class AccountBribeLiaCloud {

    /**
     * Transient, so Gson neither writes nor reads the file path.
     */
    private transient final File file;
    private String bribeLiaAccount = "";
    private String bribeLiaPassword = "";
    private String bribeLiaSoftwareCode = "";
    private String bribeLiaSoftwareKey = "";

    public AccountBribeLiaCloud(File file) {
        this.file = file;
    }

    public void loadFromFile() throws IOException {
        // The defaults object, with no file of its own, is what gets written when the file is
        // missing.
        AccountBribeLiaCloud letto = FileJSON.carica(file, new AccountBribeLiaCloud(null), AccountBribeLiaCloud.class);
        // A key that is absent or null in the JSON can come back null, so it becomes "".
        bribeLiaAccount = letto.bribeLiaAccount == null ? "" : letto.bribeLiaAccount;
        bribeLiaPassword = letto.bribeLiaPassword == null ? "" : letto.bribeLiaPassword;
        bribeLiaSoftwareCode = letto.bribeLiaSoftwareCode == null ? "" : letto.bribeLiaSoftwareCode;
        bribeLiaSoftwareKey = letto.bribeLiaSoftwareKey == null ? "" : letto.bribeLiaSoftwareKey;
    }

    public String getBribeLiaAccount() {
        return bribeLiaAccount;
    }

    /**
     * The account password as the file keeps it.
     */
    public String _getPasswordDecoded() {
        // Returns the stored string unchanged, with no decoding applied.
        return bribeLiaPassword;
    }

    public String getBribeLiaSoftwareCode() {
        return bribeLiaSoftwareCode;
    }

    /**
     * Changes only the value in memory; nothing in this class writes back to the file.
     */
    public void setBribeLiaSoftwareCode(String bribeLiaSoftwareCode) {
        this.bribeLiaSoftwareCode = bribeLiaSoftwareCode;
    }

    public String getBribeLiaSoftwareKey() {
        return bribeLiaSoftwareKey;
    }
}
