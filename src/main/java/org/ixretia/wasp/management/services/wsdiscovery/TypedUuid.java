package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * A registry key with the type of entity it names (Constants.BUSINESS_ENTITY,
 * BUSINESS_SERVICE, BINDING_TEMPLATE ...).
 */
public class TypedUuid implements Serializable {

    public String entityUuid;
    public int entityType = Constants.VOID_ENTITY;

    public TypedUuid() {
    }

    public TypedUuid(String entityUuid, int entityType) {
        this.entityUuid = entityUuid;
        this.entityType = entityType;
    }
}
