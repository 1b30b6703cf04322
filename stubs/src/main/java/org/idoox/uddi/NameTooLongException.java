/*
 * Stand-in for the UDDI client library, which can't be had here: a value past UDDI's sizes.
 */
package org.idoox.uddi;

/**
 * A string value longer than UDDI allows (errno 10020, E_nameTooLong).
 */
public class NameTooLongException extends UDDIException {

    public NameTooLongException(String message) {
        super(message, 10020);
    }
}
