/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplates;

/**
 * The BindingDetail structure.
 */
public class BindingDetail extends UDDIObject {

    public BindingTemplates bindingTemplates;

    public BindingDetail(BindingTemplates bindingTemplates) {
        this.bindingTemplates = bindingTemplates;
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }
}
