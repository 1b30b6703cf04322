/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.client.structure.v1.base.OverviewDoc;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The InstanceDetails structure.
 */
public class InstanceDetails extends UDDIObject {

    public OverviewDoc overviewDoc;
    public InstanceParms instanceParms;

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public void setInstanceParms(InstanceParms instanceParms) {
        this.instanceParms = instanceParms;
    }
}
