package com.ixretia.wasp.management.services.wsdiscovery;

/**
 * Limits of the WS discovery service.
 */
public class Config {

    /** The row limit of find_business queries. */
    public static final int MAX_ROWS = 100;

    /** The most binding templates that methods 3 and 4 publish for one WSDL. */
    public static final int MAX_PUBLISHED_BINDINGS = 10;
}
