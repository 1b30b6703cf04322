/*
 * Serializable name and key pair in a record's tModelInfos; the tests expect the uuid key to begin
 * with "uuid:".
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Name and key of a tModel.
 */
public class TModelInfo implements Serializable {

    public String name;
    public String uuid;

    public TModelInfo() {
    }

    public TModelInfo(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }
}
