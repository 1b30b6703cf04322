package com.ixretia.wasp.management.services.wsdiscovery;

/**
 * Service configuration of WS discovery, holding the table of known UDDI registries. The host
 * server implements it; UddiRegistryImpl narrows the service's configurable to it.
 */
public interface WsDiscoveryConfiguration {

    /**
     * Get the stored WS discovery configuration, or null when none is stored.
     */
    WsDiscoveryConfig getWsDiscoveryConfig();

    /**
     * Store the WS discovery configuration.
     */
    void setWsDiscoveryConfig(WsDiscoveryConfig wsDiscoveryConfig);

    /**
     * Create a new, empty WS discovery configuration.
     */
    WsDiscoveryConfig newWsDiscoveryConfig();

    /**
     * The WS discovery configuration: the list of known UDDI registries.
     */
    interface WsDiscoveryConfig {

        /**
         * Get the known UDDI registries.
         */
        UddiRegistryConfig[] getUddiRegistryConfig();

        /**
         * Set the known UDDI registries.
         */
        void setUddiRegistryConfig(UddiRegistryConfig[] uddiRegistryConfig);

        /**
         * Create a new, empty UDDI registry entry.
         */
        UddiRegistryConfig newUddiRegistryConfig();

        /**
         * One known UDDI registry.
         */
        interface UddiRegistryConfig {

            String getName();

            void setName(String name);

            int getVersion();

            void setVersion(int version);

            String getInquiryUrl();

            void setInquiryUrl(String inquiryUrl);

            String getPublishingUrl();

            void setPublishingUrl(String publishingUrl);

            String getWebInterfaceUrl();

            void setWebInterfaceUrl(String webInterfaceUrl);
        }
    }
}
