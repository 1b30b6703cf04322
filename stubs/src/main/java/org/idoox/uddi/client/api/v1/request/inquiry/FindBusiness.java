/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The FindBusiness structure.
 */
public class FindBusiness extends UDDIObject {

    public Name name;
    public MaxRows maxRows;
    public ArrayList<TModelKey> tModelBag = new ArrayList<TModelKey>();

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public MaxRows getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(MaxRows maxRows) {
        this.maxRows = maxRows;
    }

    public void addTModel(TModelKey key) {
        tModelBag.add(key);
    }
}
