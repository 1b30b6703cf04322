package org.idoox.webservice.server;

import org.idoox.config.Configurator;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * The context of a service; its configuration is loaded through Configurator when it is created.
 */
public class WebServiceContext {

    private final Configurable configurable = new Configurable(Configurator.load());

    /**
     * Get the configuration of this service instance.
     */
    public Configurable getServiceInstanceConfigurable() {
        return configurable;
    }
}
