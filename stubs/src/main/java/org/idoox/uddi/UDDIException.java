/*
 * Stand-in for the UDDI client library, which can't be had here: the error of a UDDI call.
 */
package org.idoox.uddi;

/**
 * A UDDI error with its errno (for example 10150 unknown user, 10210
 * invalid key passed); 0 when the error comes from the client itself.
 */
public class UDDIException extends Exception {

    private int errno;

    public UDDIException(String message) {
        this(message, 0);
    }

    public UDDIException(String message, int errno) {
        super(message);
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }
}
