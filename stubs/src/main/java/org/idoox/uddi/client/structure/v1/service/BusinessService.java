/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.service;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;

/**
 * The BusinessService structure.
 */
public class BusinessService extends UDDIObject {

    /**
     * A UDDI v1 businessService also has a categoryBag, which this stub lacks and toXML never
     * writes.
     */
    public ServiceKey serviceKey;
    public BusinessKey businessKey;
    public Name name;
    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public BindingTemplates bindingTemplates;

    public ServiceKey getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(ServiceKey serviceKey) {
        this.serviceKey = serviceKey;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(BusinessKey businessKey) {
        this.businessKey = businessKey;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void addDescription(Description description) {
        descriptions.add(description);
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }

    public void addBindingTemplate(BindingTemplate item) {
        if (bindingTemplates == null) {
            bindingTemplates = new BindingTemplates();
        }
        bindingTemplates.add(item);
    }
}
