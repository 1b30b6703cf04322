package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;
import java.util.Objects;

/**
 * UDDI v1/v2 Registry Object.
 */
public class UddiRegistry implements Serializable {
    private static int MAX_NAME_LENGTH = 64;

    // attributes
    public int version = Constants.VERSION_1;
    /**
     * Starts empty rather than null, though setName(null) can still set it to null.
     */
    private String name = "";
    public String inquiryUrl;
    public String publishingUrl;
    public String webInterfaceUrl;

    public UddiRegistry() {
    }

    /**
     * Only VERSION_1 or VERSION_2 is accepted. The exception must be unchecked, since this
     * constructor declares none.
     */
    public UddiRegistry(int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl) {
        if ((version == Constants.VERSION_1) || (version == Constants.VERSION_2)) {
            this.version = version;
        } else {
            throw new WsDiscoveryException("Unknown registry version (" + version + ")!");
        }
        this.webInterfaceUrl = webInterfaceUrl;
        this.inquiryUrl = inquiryUrl;
        this.publishingUrl = publishingUrl;
    }

    /**
     * The name is checked after the URLs are stored, so a name over MAX_NAME_LENGTH still throws
     * from here.
     */
    public UddiRegistry(String name, int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl) {
        this(version, webInterfaceUrl, inquiryUrl, publishingUrl);
        setName(name);
    }

    public int getVersion() {
        return version;
    }

    /**
     * Unlike the constructor, this makes no range check.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) throws WsDiscoveryException {
        // Null passes, and a name of exactly 64 characters is still allowed.
        if ((name != null) && (name.length() > MAX_NAME_LENGTH)) {
            throw new WsDiscoveryException("Name is too long - maximum is " + MAX_NAME_LENGTH + " characters.", 5);
        }
        this.name = name;
    }

    public String getInquiryUrl() {
        return inquiryUrl;
    }

    public void setInquiryUrl(String inquiryUrl) {
        this.inquiryUrl = inquiryUrl;
    }

    public String getPublishingUrl() {
        return publishingUrl;
    }

    public void setPublishingUrl(String publishingUrl) {
        this.publishingUrl = publishingUrl;
    }

    public String getWebInterfaceUrl() {
        return webInterfaceUrl;
    }

    public void setWebInterfaceUrl(String webInterfaceUrl) {
        this.webInterfaceUrl = webInterfaceUrl;
    }


    /**
     * Get the hashCode of an object.
     * The hash is based on the inquiry and publishing URLs; it is 0 when
     * either of them is missing or empty.
     */
    public int hashCode() {
        if ((inquiryUrl == null) || (publishingUrl == null) || (inquiryUrl.length() == 0) || (publishingUrl.length() == 0)) {
            return 0;
        }
        // For inquiry "a" and publishing "b", this hashes the string "a@b".
        return (inquiryUrl + "@" + publishingUrl).hashCode();
    }


    /**
     * Determines whether two UddiRegistry objects are equivalent using inquiry
     * and publishing URL comparsion.
     */
    public boolean equals(Object anObject) {
        // Only the two URLs count; name and version are ignored, which matches hashCode.
        if ((anObject == null) || !(anObject instanceof UddiRegistry)) {
            return false;
        }
        // A null URL on either side compares unequal to a non-null one.
        if (Objects.equals(((UddiRegistry) anObject).inquiryUrl, inquiryUrl) && Objects.equals(((UddiRegistry) anObject).publishingUrl, publishingUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Implements the toString() method for debugging output.
     *
     * @return String representation of the object
     */
    public String toString() {
        return "\nUddiRegistry:\n" +
                " Name          : " + name +
                "\n Version       : " + version +
                "\n Web URL       : " + webInterfaceUrl +
                "\n Inquiry URL   : " + inquiryUrl +
                "\n Publishing URL: " + publishingUrl;
    }
}
