package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.XmlHelper;

import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;

/**
 * Pairs a business entity with the tModels that describe the same WSDL. All fields are public, and
 * the getters and setters store and return the references as given.
 */
public class WsdlInUddi {

    /**
     * The method via which this wsdl was published in UDDI registry
     */
    public int method = 0;

    /**
     * Default constructor
     */
    public WsdlInUddi() {
    }

    /**
     * Custom constructor
     *
     * @param businessEntity service in UDDI registry
     * @param tModels tModels in UDDI registry
     */
    public WsdlInUddi(BusinessEntity businessEntity, TModel[] tModels) {
        this.businessEntity = businessEntity;
        this.tModels = tModels;
    }

    /**
     * Business entity specified by 'wsdl:service' element
     */
    public BusinessEntity businessEntity = null;

    /**
     * Returns a reference to the business entity specified by
     * 'wsdl:service' element
     *
     * @return  a reference to the business entity
     */
    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Assigns business entity
     *
     * @param businessEntity  business entity
     */
    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    /**
     * Array of tModels in UDDI registry describing
     * 'binding' and 'portType' elements of related WSDL
     */
    public TModel[] tModels = null;

    /**
     * Returns array of tModels
     *
     * @return array of tModels
     */
    public TModel[] getTModels() {
        return tModels;
    }

    /**
     * Assigns array of tModels
     *
     * @param tModels  array of tModels
     */
    public void setTModels(TModel[] tModels) {
        this.tModels = tModels;
    }

    /**
     * Returns tModels and businessEntity in pretty printed XML format
     *
     * @return  tModels and businessEntity in pretty printed XML format
     */
    public String toString() {
        // Each tModel is followed by a newline, and the business entity comes last without one. If
        // both are null the result is an empty string. A null element in tModels throws
        // NullPointerException.
        StringBuffer str = new StringBuffer();

        if (tModels != null) {
            for (int i = 0; i < tModels.length; i++) {
                str.append(XmlHelper.formatXML(tModels[i].toXML()) + '\n');
            }
        }

        if (businessEntity != null) {
            str.append(XmlHelper.formatXML(businessEntity.toXML()));
        }

        return str.toString();
    }

}
