package com.idoox.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * A named log, written to java.util.logging.
 */
public class Category {

    private final String name;

    private Category(String name) {
        this.name = name;
    }

    /**
     * Get the log of the given name.
     */
    public static Category getCategory(String name) {
        return new Category(name);
    }

    /**
     * Log an error with its cause.
     */
    public void error(Object message, Throwable t) {
        Logger.getLogger(name).log(Level.SEVERE, String.valueOf(message), t);
    }
}
