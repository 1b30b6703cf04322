/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The TModelInstanceInfo structure.
 */
public class TModelInstanceInfo extends UDDIObject {

    public TModelKey tModelKey;
    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public InstanceDetails instanceDetails;

    public TModelKey getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(TModelKey tModelKey) {
        this.tModelKey = tModelKey;
    }

    public void addDescription(Description description) {
        descriptions.add(description);
    }

    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }
}
