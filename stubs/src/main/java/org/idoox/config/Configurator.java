package org.idoox.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * Keeps the configuration in the file named by the system property wasp.config.file.
 */
public class Configurator {

    private static HashMap<String, Object> current;

    /**
     * Read the configuration file (an empty configuration when there is none) and make it the
     * one that flush writes. Used by WebServiceContext when it is created.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> load() {
        HashMap<String, Object> values = new HashMap<>();
        String fileName = System.getProperty("wasp.config.file");
        if (fileName != null && new File(fileName).length() > 0) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
                values = (HashMap<String, Object>) in.readObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        current = values;
        return values;
    }

    /**
     * Write the configuration of the most recently created context to the configuration file.
     * Does nothing when wasp.config.file is not set.
     */
    public static void flush() {
        String fileName = System.getProperty("wasp.config.file");
        if (fileName == null || current == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName))) {
            out.writeObject(current);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
