/*
 * Runs Wsdl2Uddi.wsdl2Uddi over a WSDL resource with two ports and checks, by searching the XML
 * text, the tModels and businessEntity that each publishing method 1 to 4 builds. setUp must run
 * first, because it copies the WSDL to a temporary file and sets the three keys that convert
 * passes in. Methods 1 and 2 publish one binding whose overview URLs point at the WSDL itself.
 * Methods 3 and 4 publish one binding per port, with overview URLs built on ENDPOINT. Methods 2
 * and 4 also add the server keys. Further tests cover argument checks, URL types, binding detail
 * text and the indented printout.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.junit.BeforeClass;
import org.junit.Test;

public class Wsdl2UddiTest {

    /**
     * Base of the wsdls overview URLs that methods 3 and 4 build.
     */
    static final String ENDPOINT = "http://localhost:6060/util/WsDiscovery";
    /**
     * Access points of the WSDL's two ports; the tests expect them unchanged in the output, with
     * URL types http and https.
     */
    static final String SOAP_AT = "http://localhost:8081/stock/soap";
    static final String HTTP_AT = "https://localhost:8443/stock/http";

    static String wsdlUri;
    /**
     * waspKey and hisKey are expected as instance keys in methods 2 and 4, and soapKey in the
     * output of method 3.
     */
    static TModelKey waspKey;
    static TModelKey hisKey;
    static TModelKey soapKey;

    @BeforeClass
    public static void setUp() throws Exception {
        wsdlUri = shortWsdlUri();
        waspKey = new TModelKey("uuid:11111111-1111-1111-1111-111111111111");
        hisKey = new TModelKey("uuid:22222222-2222-2222-2222-222222222222");
        soapKey = new TModelKey("uuid:33333333-3333-3333-3333-333333333333");
    }

    /** A copy of the test WSDL at a short URI, so that overview URLs keep their full form. */
    public static String shortWsdlUri() throws Exception {
        File copy = File.createTempFile("wsdl", ".wsdl");
        copy.deleteOnExit();
        // getResourceAsStream returns null when the resource is missing; Files.copy then throws,
        // so setUp fails before any test runs.
        try (InputStream in = Wsdl2UddiTest.class.getResourceAsStream("/two-ports.wsdl")) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return copy.toURI().toString();
    }

    static WsdlInUddi convert(int method, Ws2UddiCustomData customData) {
        // Passes null for the third and fourth arguments and a binding limit of 10, which is more
        // than the two ports, so no binding is dropped.
        return Wsdl2Uddi.wsdl2Uddi(wsdlUri, method, null, null, waspKey, hisKey, soapKey, customData, ENDPOINT, 10);
    }

    static String encoded(String s) {
        // The wsdls query values are URL-encoded, so the expected text is built with the same
        // UTF-8 encoding.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Test
    public void method1PublishesTheWsdlTModelAndOneBinding() {
        WsdlInUddi result = convert(1, null);
        // Method 1 yields a single tModel, written with an empty tModelKey attribute.
        assertEquals(1, result.tModels.length);
        String tModel = result.tModels[0].toXML();
        assertTrue(tModel, tModel.startsWith("<tModel tModelKey=\"\"><name>urn:example:stock</name>"));
        assertTrue(tModel, tModel.contains("<overviewURL>" + wsdlUri + "</overviewURL>"));
        assertTrue(tModel, tModel.contains("keyName=\"uddi-org:types\" keyValue=\"wsdlSpec\""));
        assertTrue(tModel, tModel.contains("<description>Stock quotes.</description>"));

        String business = result.businessEntity.toXML();
        assertTrue(business, business.contains("<name>StockQuote</name>"));
        assertTrue(business, business.contains("<discoveryURL useType=\"WSDL document base URI\">" + wsdlUri));
        assertTrue(business, business.contains("<name>StockQuoteService</name>"));
        // Only one binding is published in method 1, and it is the HTTP port at HTTP_AT.
        assertEquals(1, count(business, "<bindingTemplate "));
        assertTrue(business, business.contains("<accessPoint URLType=\"https\">" + HTTP_AT + "</accessPoint>"));
        // The binding's overview URL is the WSDL URI followed by a fragment made of the namespace
        // in braces and the binding name.
        assertTrue(business, business.contains("<overviewURL>" + wsdlUri + "#{urn:example:stock}StockQuoteHttpBinding</overviewURL>"));
        // A single tModelInstanceInfo, since method 1 adds no server keys.
        assertEquals(1, count(business, "<tModelInstanceInfo "));
    }

    @Test
    public void method2AddsTheServerFingerprints() {
        String business = convert(2, null).businessEntity.toXML();
        // Two instance infos more than method 1, one for waspKey and one for hisKey.
        assertEquals(3, count(business, "<tModelInstanceInfo "));
        assertTrue(business, business.contains("<tModelInstanceInfo tModelKey=\"" + waspKey.getValue() + "\">"));
        assertTrue(business, business.contains("<tModelInstanceInfo tModelKey=\"" + hisKey.getValue() + "\">"));
    }

    @Test
    public void method3PublishesOneBindingPerPortWithItsOwnUrlType() {
        WsdlInUddi result = convert(3, null);
        String tModel = result.tModels[0].toXML();
        // The query for the tModel uses sourceUri, whatPartName and whatPartNs; each ampersand
        // appears as &amp; because the URL is XML text.
        assertTrue(tModel, tModel.contains("<overviewURL>" + ENDPOINT + "/wsdls?sourceUri=" + encoded(wsdlUri)
            + "&amp;whatPartName=StockQuotePortType&amp;whatPartNs=" + encoded("urn:example:stock") + "</overviewURL>"));

        String business = result.businessEntity.toXML();
        // Both ports are published, each with the URL type of its own scheme.
        assertEquals(2, count(business, "<bindingTemplate "));
        assertTrue(business, business.contains("<accessPoint URLType=\"https\">" + HTTP_AT + "</accessPoint>"));
        assertTrue(business, business.contains("<accessPoint URLType=\"http\">" + SOAP_AT + "</accessPoint>"));
        // A binding's overview URL names the binding through howPartName and howPartNs and the
        // port through wherePartName.
        assertTrue(business, business.contains("<overviewURL>" + ENDPOINT + "/wsdls?sourceUri=" + encoded(wsdlUri)
            + "&amp;howPartName=StockQuoteSoapBinding&amp;howPartNs=" + encoded("urn:example:stock")
            + "&amp;wherePartName=StockQuoteSoapPort</overviewURL>"));
        // instanceParms holds the binding details as XML-escaped name="value"; text, the same form
        // bindDetail2String gives for format 2.
        assertTrue(business, business.contains("<instanceParms>protocol=&quot;SOAP&quot;; protocol.soap.use=&quot;literal&quot;; protocol.soap.style=&quot;document&quot;;</instanceParms>"));
        assertTrue(business, business.contains("<instanceParms>protocol=&quot;HTTP&quot;; protocol.http.verb=&quot;GET&quot;;</instanceParms>"));
        // soapKey and WellKnownTModels.uuids[1] both appear, while waspKey does not, because
        // method 3 adds no server keys.
        assertTrue(business, business.contains("tModelKey=\"" + soapKey.getValue() + "\""));
        assertTrue(business, business.contains("tModelKey=\"" + WellKnownTModels.uuids[1] + "\""));
        assertFalse(business, business.contains(waspKey.getValue()));
    }

    @Test
    public void method4AddsTheServerFingerprintsToEveryBindingUpToTheLimit() {
        String business = convert(4, null).businessEntity.toXML();
        // Two bindings with one occurrence each, so the server keys are added to every binding.
        assertEquals(2, count(business, "tModelKey=\"" + waspKey.getValue() + "\""));
        assertEquals(2, count(business, "tModelKey=\"" + hisKey.getValue() + "\""));

        // A limit of 1 keeps only one of the two ports' bindings.
        business = Wsdl2Uddi.wsdl2Uddi(wsdlUri, 4, null, null, waspKey, hisKey, soapKey, null, ENDPOINT, 1)
            .businessEntity.toXML();
        assertEquals(1, count(business, "<bindingTemplate "));
    }

    @Test
    public void badArgumentsAreRefused() {
        // The cases are method 0, a null URI, a method above 4, and a file that can't be read,
        // each with its own message.
        expectFailure(wsdlUri, 0, "Publishing method not specified.");
        expectFailure(null, 1, "WSDL base URL not specified.");
        expectFailure(wsdlUri, 5, "Unknown transformation method 5.");
        expectFailure("file:/no/such/file.wsdl", 1, "Unable to fetch WSDL from file:/no/such/file.wsdl");
    }

    static void expectFailure(String uri, int method, String message) {
        try {
            // Keys and custom data are null; each expected failure comes from the URI or the
            // method alone.
            Wsdl2Uddi.wsdl2Uddi(uri, method, null, null, null, null, null, null, ENDPOINT, 10);
            fail("no exception for " + uri + " " + method);
        } catch (WsDiscoveryException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void urlTypesFollowTheScheme() {
        // Scheme matching ignores case (HTTPS gives https), smtp maps to mailto, and a scheme not
        // in the list, such as urn, maps to other.
        String[][] cases = {{"HTTPS://a", "https"}, {"http://a", "http"}, {"ftp://a", "ftp"},
            {"smtp:a", "mailto"}, {"file:/a", "file"}, {"urn:a", "other"}};
        for (String[] c : cases) {
            // The input is the assertion message, so a failing case shows which URL it was.
            assertEquals(c[0], c[1], Wsdl2Uddi.determineUrlType(c[0]).getValue());
        }
    }

    @Test
    public void bindDetailsPrintInBothFormats() {
        // The first argument is a details code and the second picks the format: 1 prints an XML
        // protocol element, 2 prints name="value"; text, and code 0x28 gives HTTP POST in both
        // formats.
        assertEquals("<protocol style=\"rpc\" use=\"encoded\" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">SOAP</protocol>",
            Wsdl2Uddi.bindDetail2String(3, 1));
        assertEquals("<protocol verb=\"POST\">HTTP</protocol>", Wsdl2Uddi.bindDetail2String(0x28, 1));
        assertEquals("protocol=\"HTTP\"; protocol.http.verb=\"POST\";", Wsdl2Uddi.bindDetail2String(0x28, 2));
        // Code 0, and code 0x10 in format 2, print as empty text rather than null.
        assertEquals("", Wsdl2Uddi.bindDetail2String(0, 1));
        assertEquals("", Wsdl2Uddi.bindDetail2String(0x10, 2));
    }

    @Test
    public void wsdlInUddiPrintsIndentedXml() {
        WsdlInUddi result = convert(1, null);
        String printed = result.toString();
        // toString prints the tModels and then the businessEntity, putting each element on its own
        // line, indenting children by two spaces and leaving out a final newline.
        assertTrue(printed, printed.startsWith("<tModel tModelKey=\"\">\n"));
        assertTrue(printed, printed.contains("\n  <name>urn:example:stock</name>\n"));
        assertTrue(printed, printed.contains("</tModel>\n<businessEntity businessKey=\"\">"));
        assertTrue(printed, printed.endsWith("</businessEntity>"));
        // An empty WsdlInUddi prints as empty text, not null.
        assertEquals("", new WsdlInUddi().toString());
    }

    static int count(String text, String part) {
        // A split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // every occurrence, even one at the very end; quote makes the markup match literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
