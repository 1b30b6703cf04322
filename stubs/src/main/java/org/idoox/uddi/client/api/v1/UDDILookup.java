/*
 * Stand-in for the UDDI client library, which can't be had here: the lookup of UDDI v1 ports.
 */
package org.idoox.uddi.client.api.v1;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.idoox.uddi.UDDIException;

/**
 * Gives proxies of the UDDI v1 ports. Each call is sent over HTTP to the
 * port's URL as the Java-serialized method name and argument; the answer is
 * the registry's result or the UDDIException it threw. A connection failure
 * reaches the caller as UndeclaredThrowableException.
 */
public class UDDILookup {

    public static UDDIApiInquiry getInquiry(String url) throws UDDIException {
        return lookup(UDDIApiInquiry.class, url);
    }

    public static UDDIApiPublishing getPublishing(String url) throws UDDIException {
        return lookup(UDDIApiPublishing.class, url);
    }

    /**
     * @return a proxy of the port that sends its calls to url
     * @throws UDDIException for a null or malformed URL
     */
    public static <T> T lookup(Class<T> port, String url) throws UDDIException {
        URL target;
        try {
            target = new URL(url);
        } catch (MalformedURLException | NullPointerException e) {
            throw new UDDIException("Malformed port URL: " + url);
        }
        return port.cast(Proxy.newProxyInstance(port.getClassLoader(), new Class[] {port},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(url, args);
                }
                Object answer = send(target, method.getName(), args == null ? null : args[0]);
                if (answer instanceof UDDIException) {
                    throw (UDDIException) answer;
                }
                return answer;
            }));
    }

    private static Object send(URL url, String call, Object argument) throws IOException, ClassNotFoundException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
            out.writeObject(call);
            out.writeObject(argument);
        }
        try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
            return in.readObject();
        }
    }
}
