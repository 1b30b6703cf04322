package com.ixretia.wasp.management.services.wsdiscovery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.http.HTTPAddress;
import javax.wsdl.extensions.http.HTTPBinding;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.w3c.dom.Element;

/**
 * WSDL utilities built on WSDL4J. Services and ports are visited in a stable order: services
 * sorted by the string form of their QName and, within a service, ports sorted by name. WSDL4J
 * keeps both in hash maps, so the document order is not available.
 */
public class WsdlHelper {

    /**
     * Everything found for one WSDL port: its service, the port itself, its binding, the port
     * type of that binding and the address of the port.
     */
    public static class WsdlPortTrace {

        /**
         * Service containing the port
         */
        public Service service = null;

        /**
         * The port
         */
        public Port port = null;

        /**
         * Binding of the port
         */
        public Binding binding = null;

        /**
         * Port type of the binding
         */
        public PortType portType = null;

        /**
         * Location of the soap:address or http:address of the port
         */
        public String endpoint = null;

        /**
         * Binding flags: 1 SOAP, 2 rpc/encoded, 4 document/literal, 8 HTTP, 0x10 GET, 0x20 POST
         */
        public int bindDetail = 0;

        /**
         * Tells whether service, port, binding, port type and endpoint are all set.
         *
         * @return true if the trace is complete
         */
        public boolean isFilled() {
            return service != null && port != null && binding != null && portType != null && endpoint != null;
        }
    }

    /**
     * Reads a WSDL definition from an http: or file: URI. The read is attempted up to the given
     * number of times and the failure of the last attempt is thrown. A number below 1 still makes
     * one attempt.
     *
     * @param tries number of attempts
     * @param uri URI of the WSDL document
     * @return the WSDL definition
     * @throws WSDLException if the last attempt fails
     */
    public static Definition fetchWsdl(int tries, String uri) throws WSDLException {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);

        for (int i = 1; ; i++) {
            try {
                return reader.readWSDL(uri);
            } catch (WSDLException e) {
                if (i >= tries) {
                    throw e;
                }
            }
        }
    }

    /**
     * Finds the port whose address equals servicePortAddress, or the first port that has an
     * address when servicePortAddress is null. Ports whose binding or port type is undefined are
     * skipped.
     *
     * @param definition WSDL definition
     * @param servicePortAddress address of the wanted port, or null for the first port
     * @param b1 unused, reserved
     * @param b2 unused, reserved
     * @return trace of the port found, or an unfilled trace if there is none
     */
    public static WsdlPortTrace wsdlGetServicePort(Definition definition, String servicePortAddress, boolean b1, boolean b2) {
        List traces = collectTraces(definition, servicePortAddress);
        if (traces.isEmpty()) {
            return new WsdlPortTrace();
        }
        return (WsdlPortTrace) traces.get(0);
    }

    /**
     * Returns one trace per port that has an address, across all services of the definition.
     * When servicePortAddress is given, only ports with that address are returned. Ports whose
     * binding or port type is undefined are skipped.
     *
     * @param definition WSDL definition
     * @param servicePortAddress address of the wanted ports, or null for all ports
     * @return the traces, or null if there is none
     */
    public static WsdlPortTrace[] wsdlGetPortTypeTree(Definition definition, String servicePortAddress) {
        List traces = collectTraces(definition, servicePortAddress);
        if (traces.isEmpty()) {
            return null;
        }
        return (WsdlPortTrace[]) traces.toArray(new WsdlPortTrace[traces.size()]);
    }

    /**
     * Returns the trimmed text content of a wsdl:documentation element.
     *
     * @param element the documentation element, may be null
     * @return the text, or null if the element is null or its text is blank
     */
    public static String wsdlDocumentationElement2String(Element element) {
        if (element == null) {
            return null;
        }
        String text = element.getTextContent();
        if (text == null) {
            return null;
        }
        text = text.trim();
        if (text.length() == 0) {
            return null;
        }
        return text;
    }

    private static List collectTraces(Definition definition, String servicePortAddress) {
        List result = new ArrayList();

        Map services = new TreeMap();
        Iterator it = definition.getServices().values().iterator();
        while (it.hasNext()) {
            Service service = (Service) it.next();
            services.put(service.getQName().toString(), service);
        }

        Iterator serviceIt = services.values().iterator();
        while (serviceIt.hasNext()) {
            Service service = (Service) serviceIt.next();
            Iterator portIt = new TreeMap(service.getPorts()).values().iterator();
            while (portIt.hasNext()) {
                Port port = (Port) portIt.next();
                WsdlPortTrace trace = tracePort(service, port);
                if (trace == null) {
                    continue;
                }
                if (servicePortAddress == null || servicePortAddress.equals(trace.endpoint)) {
                    result.add(trace);
                }
            }
        }

        return result;
    }

    private static WsdlPortTrace tracePort(Service service, Port port) {
        Binding binding = port.getBinding();
        if (binding == null || binding.isUndefined()) {
            return null;
        }
        PortType portType = binding.getPortType();
        if (portType == null || portType.isUndefined()) {
            return null;
        }

        String endpoint = null;
        Iterator it = port.getExtensibilityElements().iterator();
        while (it.hasNext() && endpoint == null) {
            Object element = it.next();
            if (element instanceof SOAPAddress) {
                endpoint = ((SOAPAddress) element).getLocationURI();
            } else if (element instanceof HTTPAddress) {
                endpoint = ((HTTPAddress) element).getLocationURI();
            }
        }
        if (endpoint == null) {
            return null;
        }

        WsdlPortTrace trace = new WsdlPortTrace();
        trace.service = service;
        trace.port = port;
        trace.binding = binding;
        trace.portType = portType;
        trace.endpoint = endpoint;
        trace.bindDetail = bindDetail(binding);
        return trace;
    }

    private static int bindDetail(Binding binding) {
        int result = 0;
        String style = null;
        boolean soap = false;

        Iterator it = binding.getExtensibilityElements().iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (element instanceof SOAPBinding) {
                soap = true;
                style = ((SOAPBinding) element).getStyle();
            } else if (element instanceof HTTPBinding) {
                result |= 8;
                String verb = ((HTTPBinding) element).getVerb();
                if ("GET".equals(verb)) {
                    result |= 0x10;
                } else if ("POST".equals(verb)) {
                    result |= 0x20;
                }
            }
        }

        if (soap) {
            result |= 1;
            if (style == null) {
                style = "document";
            }
            String use = soapBodyUse(binding);
            if ("encoded".equals(use) && "rpc".equals(style)) {
                result |= 2;
            } else if ("literal".equals(use)) {
                result |= 4;
            }
        }

        return result;
    }

    //use of the first soap:body found on an operation input of the binding
    private static String soapBodyUse(Binding binding) {
        Iterator opIt = binding.getBindingOperations().iterator();
        while (opIt.hasNext()) {
            BindingInput input = ((BindingOperation) opIt.next()).getBindingInput();
            if (input == null) {
                continue;
            }
            Iterator it = input.getExtensibilityElements().iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (element instanceof SOAPBody) {
                    return ((SOAPBody) element).getUse();
                }
            }
        }
        return null;
    }

}
