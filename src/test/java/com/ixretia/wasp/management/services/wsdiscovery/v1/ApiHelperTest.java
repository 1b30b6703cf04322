/*
 * Checks two static helpers of ApiHelper: replaceLocalhost, which puts the host of a service URL
 * in place of localhost in a target URL, and the null results that mergeInto and
 * tModelDetail2TModelInfo give on null or empty input.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;
import org.junit.Test;

public class ApiHelperTest {

    @Test
    public void localhostIsReplacedByTheServiceHost() {
        // Only the host name changes: the target keeps its own port 8080, and the service URL's
        // port 6060 is not carried over.
        assertEquals("http://host.example:8080/ws?wsdl",
            ApiHelper.replaceLocalhost("http://host.example:6060/util/WsDiscovery", "http://localhost:8080/ws?wsdl"));
        // The service URL's https scheme is not copied, so the target stays http and has no port.
        assertEquals("http://host.example/ws",
            ApiHelper.replaceLocalhost("https://host.example/util", "http://localhost/ws"));
        // When the service URL is itself on localhost, the target comes back unchanged.
        assertEquals("http://localhost:8080/ws",
            ApiHelper.replaceLocalhost("http://localhost:6060/util", "http://localhost:8080/ws"));
        // With a service URL that has only a scheme and a host and no path, the target is returned
        // as given.
        assertEquals("http://localhost/ws", ApiHelper.replaceLocalhost("http://host.example", "http://localhost/ws"));
    }

    @Test
    public void nullAndEmptyInputsGiveNull() {
        // A null first argument to mergeInto, and a TModelDetail holding an empty TModels, both
        // give null.
        assertNull(ApiHelper.mergeInto(null, new BusinessService()));
        assertNull(ApiHelper.tModelDetail2TModelInfo(new TModelDetail(new TModels())));
    }
}
