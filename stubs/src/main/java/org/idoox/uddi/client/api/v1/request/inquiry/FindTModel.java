/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import org.idoox.uddi.client.structure.v1.base.CategoryBag;
import org.idoox.uddi.client.structure.v1.base.KeyedReference;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The FindTModel structure.
 */
public class FindTModel extends UDDIObject {

    public Name name;
    public CategoryBag categoryBag;

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void addCategory(KeyedReference item) {
        if (categoryBag == null) {
            categoryBag = new CategoryBag();
        }
        categoryBag.add(item);
    }
}
