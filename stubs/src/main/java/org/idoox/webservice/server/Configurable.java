package org.idoox.webservice.server;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Stand-in for the host server's class, used because the host server can't be had.
 * Service configuration that can be viewed through any getX/setX/newX interface.
 */
public class Configurable {

    private final Node root;

    Configurable(HashMap<String, Object> values) {
        root = new Node(values);
    }

    /**
     * Get a view of this configuration that implements the given interface.
     */
    public Object narrow(Class<?> iface) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, root);
    }

    /**
     * Backs a configuration proxy: getX returns what setX stored, newX makes a new empty node.
     */
    static class Node implements InvocationHandler, Serializable {

        private static final long serialVersionUID = 1L;

        private final HashMap<String, Object> values;

        Node(HashMap<String, Object> values) {
            this.values = values;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                if (name.equals("equals")) {
                    return proxy == args[0];
                }
                if (name.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                return "Configuration" + values;
            }
            if (name.startsWith("set")) {
                values.put(name.substring(3), args[0]);
                return null;
            }
            if (name.startsWith("get")) {
                Object value = values.get(name.substring(3));
                if (value == null && method.getReturnType() == int.class) {
                    return 0;
                }
                return value;
            }
            if (name.startsWith("new")) {
                Class<?> type = method.getReturnType();
                return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                        new Node(new HashMap<>()));
            }
            throw new UnsupportedOperationException(name);
        }
    }
}
