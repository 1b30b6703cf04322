package com.ixretia.wasp.management.services.wsdiscovery;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML utilities used when printing UDDI structures.
 */
public class XmlHelper {

    /**
     * Returns the given XML indented by two spaces per level, without an XML declaration and
     * without a trailing line break. If the XML cannot be parsed or transformed it is returned
     * unchanged.
     *
     * @param xml XML document as a string
     * @return indented XML, or the input unchanged on failure
     */
    public static String formatXML(String xml) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            // the transformer ends the output with a line break; the callers add their own
            return writer.toString().trim();
        } catch (Exception e) {
            return xml;
        }
    }

}
