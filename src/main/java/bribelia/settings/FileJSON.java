/*
 * Loads a settings object from a JSON file with Gson. When the file does not exist, its folders
 * and the file are created first from the given defaults. The file is then read back, whether new
 * or existing.
 */
package bribelia.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a settings object from its JSON file; a missing file is first written with the
 * defaults.
 */
final class FileJSON {

    /**
     * Pretty printing keeps the written files readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    static <T> T carica(File file, T predefinito, Class<T> classe) throws IOException {
        if (!file.exists()) {
            // Made absolute so that a bare file name still has a parent folder to create.
            File cartella = file.getAbsoluteFile().getParentFile();
            if (cartella != null) {
                Files.createDirectories(cartella.toPath());
            }
            try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(predefinito, w);
            }
        }
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            T letto = GSON.fromJson(r, classe);
            // An empty file makes Gson return null, so the defaults are returned instead.
            return letto != null ? letto : predefinito;
        }
    }
}
