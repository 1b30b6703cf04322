/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.business;

import org.idoox.uddi.client.structure.v1.base.UDDIList;

/**
 * A list of DiscoveryURL.
 */
public class DiscoveryURLs extends UDDIList<DiscoveryURL> {
}
