package org.ixretia.wasp.management.services.wsdiscovery;

/**
 * Failure of a WS discovery operation. It is unchecked, so UddiRegistry's
 * constructor can throw it without declaring it.
 * <p>
 * Codes in use: 1 general failure, 2 UDDI error (with its errno),
 * 4 registry port access, 5 name too long.
 */
public class WsDiscoveryException extends RuntimeException {

    /** The failure code. */
    public int code = 1;

    /** The errno of the UDDI error behind a code 2 failure, 0 otherwise. */
    public int uddiErrno = 0;

    public WsDiscoveryException(String message) {
        super(message);
    }

    public WsDiscoveryException(String message, int code) {
        super(message);
        this.code = code;
    }

    public WsDiscoveryException(String message, int code, int uddiErrno) {
        this(message, code);
        this.uddiErrno = uddiErrno;
    }

    public int getCode() {
        return code;
    }
}
