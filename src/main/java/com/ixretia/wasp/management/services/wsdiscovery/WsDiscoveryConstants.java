package com.ixretia.wasp.management.services.wsdiscovery;

import org.ixretia.wasp.management.services.wsdiscovery.Constants;

/**
 * Adds output format, server skeleton and tModel codes to those inherited from Constants.
 */
public class WsDiscoveryConstants extends Constants {

	public static final int XML_FORMAT = 1;
	public static final int CMD_FORMAT = 2;

	public static final int WASP_SERVER_SKELETON = 10;
	public static final int THE_WASP_SERVER = 11;
    
    public static final int TMODEL_BEST_PRACTICE = 12;
    public static final int TMODEL_BEST_PRACTICE_EXT = 13;
    
    public static final String IXRETIA_COM_WASP_SERVER_NAME = "ixretia-com:wasp-server";
    public static final String IXRETIA_ORG_SOAP_NAME = "ixretia-org:soap";
    
    public static final String THE_WASP_SERVER_SKELETON_NAME = "WASP Server";

    public static final int LIMIT_OVERVIEW_URL_LENGTH = 255;
    
    /**
     * Get string with name related to constant
     *
     * @param constant for which string value wants to be returned
     *
     * @return string that contains name related to constant
     */
    public static String getString(int constant) {
        // Codes 3 and 4 are named here. Every other code, including those declared in this class,
        // is resolved by Constants.getString.
        switch(constant) {
            case IXRETIA_APPROACH_1_0 : return("IXRETIA_APPROACH_1_0");
            case IXRETIA_APPROACH_1_0_EXTENDED : return("IXRETIA_APPROACH_1_0_EXTENDED");
            default : return(Constants.getString(constant));
        }
    }
}
