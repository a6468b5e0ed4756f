// Small replacement written from this project's callers: the maker's library is not served by any registry.
package com.inceptium.core.appliance;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Serial number of the appliance this program runs on: the first line of the file the headless
 * start reads, empty when it is missing.
 */
public class ApplianceSerialNumber {

    public static String loadSerialNumber() {
        try {
            List<String> righe = Files.readAllLines(Path.of("/root/BaseDati/etc/serial.no"), StandardCharsets.UTF_8);
            return righe.isEmpty() ? "" : righe.get(0).trim();
        } catch (IOException ex) {
            return "";
        }
    }
}
