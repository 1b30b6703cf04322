/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import java.util.ArrayList;

/**
 * The OverviewDoc structure.
 */
public class OverviewDoc extends UDDIObject {

    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public OverviewURL overviewURL;

    public void addDescription(Description description) {
        descriptions.add(description);
    }

    public OverviewURL getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(OverviewURL overviewURL) {
        this.overviewURL = overviewURL;
    }
}
