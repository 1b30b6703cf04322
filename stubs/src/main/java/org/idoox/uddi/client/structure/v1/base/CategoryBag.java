/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

/**
 * A list of KeyedReference.
 */
public class CategoryBag extends UDDIList<KeyedReference> {

    public void addKeyedReference(KeyedReference item) {
        add(item);
    }
}
