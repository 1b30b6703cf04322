/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;

/**
 * The BindingTemplate structure.
 */
public class BindingTemplate extends UDDIObject {

    public BindingKey bindingKey;
    public ServiceKey serviceKey;
    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public AccessPoint accessPoint;
    public HostingRedirector hostingRedirector;
    public TModelInstanceDetails tModelInstanceDetails;

    public BindingKey getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(BindingKey bindingKey) {
        this.bindingKey = bindingKey;
    }

    public void setServiceKey(ServiceKey serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void addDescription(Description description) {
        descriptions.add(description);
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public HostingRedirector getHostingRedirector() {
        return hostingRedirector;
    }

    public TModelInstanceDetails getTModelInstanceDetails() {
        return tModelInstanceDetails;
    }

    public void setTModelInstanceDetails(TModelInstanceDetails tModelInstanceDetails) {
        this.tModelInstanceDetails = tModelInstanceDetails;
    }
}
