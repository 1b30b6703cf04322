package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Keys of the well-known tModels. Entries 0 to 6 are the keys that UDDI
 * publishes for its own tModels; 7 to 9 are this service's fixed marker values
 * of ixretia-org:soap, ixretia-org:mime and ixretia-com:wasp-server.
 */
public class WellKnownTModels implements Serializable {

    public static final String[] uuids = {
        "uuid:93335D49-3EFB-48A0-ACEA-EA102B60DDC6", // 0 uddi-org:smtp
        "uuid:68DE9E80-AD09-469D-8A37-088422BFBC36", // 1 uddi-org:http
        "uuid:5FCF5CD0-629A-4C50-8B16-F94E9CF2A674", // 2 uddi-org:ftp
        "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4", // 3 uddi-org:types
        "uuid:A035A07C-F362-44DD-8F95-E2B134BF43B4", // 4 uddi-org:general_keywords
        "uuid:1A2B00BE-6E2C-42F5-875B-56F32686E0E7", // 5 uddi-org:fax
        "uuid:38E12427-5536-4260-A6F9-B5B530E63A07", // 6 uddi-org:telephone
        "uuid:7B3E2A90-5C1D-4F86-9E47-0A2C6D9B1E35", // 7 ixretia-org:soap
        "uuid:C4D81F27-93A6-4B0E-8D52-6F1E7A3C9B08", // 8 ixretia-org:mime
        "uuid:E19A6C53-0B7F-4D28-A3C4-58B2F9D0E671"  // 9 ixretia-com:wasp-server
    };
}
