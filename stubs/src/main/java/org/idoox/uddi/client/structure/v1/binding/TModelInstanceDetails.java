/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.client.structure.v1.base.UDDIList;

/**
 * A list of TModelInstanceInfo.
 */
public class TModelInstanceDetails extends UDDIList<TModelInstanceInfo> {
}
