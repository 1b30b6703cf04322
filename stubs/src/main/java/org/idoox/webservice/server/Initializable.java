package org.idoox.webservice.server;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * A service the host initializes before use and destroys afterwards.
 */
public interface Initializable {

    /**
     * Called by the host once the service is created.
     */
    void init(WebServiceContext context);

    /**
     * Called by the host when the service is taken down.
     */
    void destroy();
}
