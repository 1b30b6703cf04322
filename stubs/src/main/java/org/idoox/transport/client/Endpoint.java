package org.idoox.transport.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * A URL to which query parameters can be added.
 */
public class Endpoint {

    private String url;

    /**
     * @throws MalformedURLException when the URL is not valid
     */
    public Endpoint(String url) throws MalformedURLException {
        new URL(url);
        this.url = url;
    }

    /**
     * Add a URL-encoded query parameter.
     */
    public void setParameter(String name, String value) {
        url += (url.indexOf('?') < 0 ? "?" : "&")
                + URLEncoder.encode(name, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public String toString() {
        return url;
    }
}
