/*
 * Stand-in for the UDDI client library, which can't be had here: the base of the UDDI lists.
 */
package org.idoox.uddi.client.structure.v1.base;

import java.util.ArrayList;

/**
 * A list of UDDI structures, walked with getFirst and getNext.
 */
public abstract class UDDIList<T> extends UDDIObject {

    private ArrayList<T> items = new ArrayList<T>();

    private transient int next;

    public void add(T item) {
        items.add(item);
    }

    /**
     * @return the first item, null for an empty list
     */
    public T getFirst() {
        next = 0;
        return getNext();
    }

    /**
     * @return the item after the one returned last, null past the end
     */
    public T getNext() {
        return next < items.size() ? items.get(next++) : null;
    }

    protected T[] toArray(T[] array) {
        return items.toArray(array);
    }
}
