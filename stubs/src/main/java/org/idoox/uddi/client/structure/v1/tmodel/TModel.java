/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.tmodel;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.CategoryBag;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.KeyedReference;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.OverviewDoc;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The TModel structure.
 */
public class TModel extends UDDIObject {

    /**
     * A UDDI v1 tModel also carries an identifierBag and the operator and authorizedName
     * attributes; this stub holds none of them.
     */
    public TModelKey tModelKey;
    public Name name;
    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public OverviewDoc overviewDoc;
    public CategoryBag categoryBag;

    public TModelKey getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(TModelKey tModelKey) {
        this.tModelKey = tModelKey;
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

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public void addCategory(KeyedReference item) {
        if (categoryBag == null) {
            categoryBag = new CategoryBag();
        }
        categoryBag.add(item);
    }
}
