package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies one running server. Its hashCode is published in the registry as
 * the server's id, so it depends only on the three fields and is the same on
 * every run.
 */
public class WaspServerProfile implements Serializable {

    public String baseUrl;
    public String secureBaseUrl;
    public String version;

    public WaspServerProfile() {
    }

    public WaspServerProfile(String baseUrl, String secureBaseUrl, String version) {
        this.baseUrl = baseUrl;
        this.secureBaseUrl = secureBaseUrl;
        this.version = version;
    }

    public int hashCode() {
        return Objects.hash(baseUrl, secureBaseUrl, version);
    }

    public boolean equals(Object anObject) {
        if (!(anObject instanceof WaspServerProfile)) {
            return false;
        }
        WaspServerProfile other = (WaspServerProfile) anObject;
        return Objects.equals(baseUrl, other.baseUrl)
            && Objects.equals(secureBaseUrl, other.secureBaseUrl)
            && Objects.equals(version, other.version);
    }
}
