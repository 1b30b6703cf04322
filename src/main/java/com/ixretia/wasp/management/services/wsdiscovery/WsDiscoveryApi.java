package com.ixretia.wasp.management.services.wsdiscovery;

import org.ixretia.wasp.management.services.wsdiscovery.TypedUuid;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 * The WS discovery service: known UDDI registries, registry checks, and
 * publishing and finding web services in UDDI.
 */
public interface WsDiscoveryApi {

    /**
     * Checks a UDDI registry.
     *
     * @param uddiRegistry the registry to check
     * @param check 1: the inquiry and publishing ports answer; 2: also the
     *              well-known tModels are published
     */
    void checkUddiRegistry(UddiRegistry uddiRegistry, int check) throws WsDiscoveryException;

    /**
     * @return the known UDDI registries
     */
    UddiRegistry[] getKnownUddiRegistries() throws WsDiscoveryException;

    /**
     * Checks the registry and adds it to the known registries.
     *
     * @return false when it is known already
     */
    boolean addKnownUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException;

    /**
     * Removes a known registry; only the service administrator may.
     */
    void removeKnownUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException;

    /**
     * Finds or publishes the well-known tModels and the tModel of the given server.
     *
     * @return their names and keys
     */
    WsDiscoveryRecord initializeRegistry(UddiAccount uddiAccount, WaspServerProfile waspServerProfile)
        throws WsDiscoveryException;

    /**
     * Publishes the web service described by a WSDL document.
     *
     * @param method 1 to 4, see Constants
     */
    WsDiscoveryRecord webService2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method)
        throws WsDiscoveryException;

    /**
     * Publishes only the tModels of a WSDL document.
     */
    WsDiscoveryRecord webServiceInterface2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method)
        throws WsDiscoveryException;

    /**
     * Publishes the web service described by a WSDL document, with options.
     */
    WsDiscoveryRecord customWebService2Uddi(UddiAccount uddiAccount, String wsdlBaseUri, int method,
        String wsdlTModelUuid, WaspServerProfile waspServerProfile, TypedUuid typedUuid,
        Ws2UddiCustomData ws2UddiCustomData, boolean detectTModels) throws WsDiscoveryException;

    /**
     * Finds the services hosted by servers, or by the given server.
     */
    WsDiscoveryRecord getServicesHostedByWaspServers(UddiRegistry uddiRegistry, WaspServerProfile waspServerProfile)
        throws WsDiscoveryException;

    /**
     * Finds the business, service and binding published with the given access point.
     */
    WsDiscoveryRecord isWebServicePublished(UddiRegistry uddiRegistry, String serviceEndpoint,
        WaspServerProfile waspServerProfile) throws WsDiscoveryException;
}
