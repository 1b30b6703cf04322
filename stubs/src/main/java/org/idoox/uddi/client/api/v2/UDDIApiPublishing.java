/*
 * Stand-in for the UDDI client library, which can't be had here: the UDDI v2 publishing API.
 */
package org.idoox.uddi.client.api.v2;

/**
 * The publishing port of a UDDI v2 registry; the service makes no v2 call.
 */
public interface UDDIApiPublishing {
}
