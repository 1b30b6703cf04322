package org.ixretia.wasp;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * The server's address is host:port from the system property wasp.server (default localhost:6060).
 */
public class Wasp {

    /**
     * Get the absolute URL of a path on this server.
     */
    public static String getAbsolutePath(String protocol, String path) throws MalformedURLException {
        String url = protocol + "://" + System.getProperty("wasp.server", "localhost:6060") + path;
        new URL(url);
        return url;
    }
}
