/*
 * Stand-in for the UDDI client library, which can't be had here: a tModel key.
 */
package org.idoox.uddi.client.structure.v1.tmodel;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.BaseKey;

/**
 * A tModel key: "" or "uuid:" followed by a UUID.
 */
public class TModelKey extends BaseKey {

    private static final String UUID_PATTERN =
        "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

    public TModelKey(String value) throws UDDIException {
        setValue(value);
    }

    /**
     * @throws UDDIException for a value that is neither "" nor "uuid:" and a UUID
     */
    public void setValue(String value) throws UDDIException {
        if (value == null || !(value.length() == 0
                || (value.regionMatches(true, 0, "uuid:", 0, 5) && value.substring(5).matches(UUID_PATTERN)))) {
            throw new UDDIException("Invalid tModel key: " + value);
        }
        super.setValue(value);
    }
}
