package org.idoox.wasp;

import java.security.Permission;
import java.security.Principal;
import java.util.Arrays;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * The invoker is named by the system property wasp.invoker, the administrators (granted every
 * permission) by the comma-separated system property wasp.administrators.
 */
public class WaspSecurity {

    /**
     * Get the invoker's principal, or null when there is no invoker.
     */
    public static Principal getInvokerFirstPrincipal() {
        String name = System.getProperty("wasp.invoker");
        if (name == null || name.isEmpty()) {
            return null;
        }
        return () -> name;
    }

    /**
     * Throw SecurityException unless the invoker is an administrator.
     */
    public static void checkPermission(Permission permission) {
        Principal invoker = getInvokerFirstPrincipal();
        String administrators = System.getProperty("wasp.administrators", "");
        if (invoker == null || !Arrays.stream(administrators.split(","))
                .map(String::trim).anyMatch(invoker.getName()::equals)) {
            throw new SecurityException("Permission denied: " + permission);
        }
    }
}
