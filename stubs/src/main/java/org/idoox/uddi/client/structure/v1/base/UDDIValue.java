/*
 * Stand-in for the UDDI client library, which can't be had here: the base of the UDDI string values.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.NameTooLongException;
import org.idoox.uddi.UDDIException;

/**
 * A string value of a UDDI structure, at most limit() characters long.
 */
public abstract class UDDIValue extends UDDIObject {

    private String value;

    public String getValue() {
        return value;
    }

    /**
     * @throws NameTooLongException for a value longer than limit()
     */
    public void setValue(String value) throws UDDIException {
        if (value != null && value.length() > limit()) {
            throw new NameTooLongException(getClass().getSimpleName() + " is longer than " + limit() + " characters.");
        }
        this.value = value;
    }

    /**
     * @return the longest value allowed
     */
    protected int limit() {
        return 255;
    }

    /**
     * @return true when the value is written as an attribute of the
     *         enclosing element rather than as an element of its own
     */
    protected boolean isAttribute() {
        return false;
    }

    protected String text() {
        return value;
    }
}
