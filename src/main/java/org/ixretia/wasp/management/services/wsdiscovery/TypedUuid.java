package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Where a WSDL is published: entityType tells what is published (BUSINESS_SERVICE: the
 * WSDL's service, added to the business entityUuid; BINDING_TEMPLATE: its bindings,
 * added to the service entityUuid).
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
