package org.idoox.wasp;

import org.idoox.config.Configurator;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * Gives the host's shared instances by class name.
 */
public class Context {

    private static final Configurator CONFIGURATOR = new Configurator();

    /**
     * Get the host's instance of the named class; only Configurator is known, else null.
     */
    public static Object getInstance(String className) {
        if (Configurator.class.getName().equals(className)) {
            return CONFIGURATOR;
        }
        return null;
    }
}
