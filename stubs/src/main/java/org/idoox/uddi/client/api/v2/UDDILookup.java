/*
 * Stand-in for the UDDI client library, which can't be had here: the lookup of UDDI v2 ports.
 */
package org.idoox.uddi.client.api.v2;

import org.idoox.uddi.UDDIException;

/**
 * Gives proxies of the UDDI v2 ports, sent over HTTP like those of v1.
 */
public class UDDILookup {

    public static UDDIApiInquiry getInquiry(String url) throws UDDIException {
        return org.idoox.uddi.client.api.v1.UDDILookup.lookup(UDDIApiInquiry.class, url);
    }

    public static UDDIApiPublishing getPublishing(String url) throws UDDIException {
        return org.idoox.uddi.client.api.v1.UDDILookup.lookup(UDDIApiPublishing.class, url);
    }
}
