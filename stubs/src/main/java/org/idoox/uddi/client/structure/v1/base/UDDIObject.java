/*
 * Stand-in for the UDDI client library, which can't be had here: the base of the UDDI structures.
 */
package org.idoox.uddi.client.structure.v1.base;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A UDDI structure. toXML writes it as UDDI XML from its fields: the
 * element is named after the class, key and attribute values become
 * attributes, and nested structures and lists become child elements, in the
 * order the fields are declared.
 */
public abstract class UDDIObject implements Serializable {

    /**
     * @return this structure as UDDI XML
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();
        writeXML(sb);
        return sb.toString();
    }

    /**
     * @return the text content of the element, null for none
     */
    protected String text() {
        return null;
    }

    private void writeXML(StringBuffer sb) {
        String tag = xmlName(getClass());
        List children = new ArrayList();
        sb.append('<').append(tag);
        for (Field field : fields(getClass())) {
            Object value;
            try {
                field.setAccessible(true);
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value instanceof UDDIValue && ((UDDIValue) value).isAttribute()) {
                if (((UDDIValue) value).getValue() != null) {
                    sb.append(' ').append(xmlName(value.getClass())).append("=\"")
                      .append(escape(((UDDIValue) value).getValue())).append('"');
                }
            } else if (value instanceof Collection) {
                children.addAll((Collection) value);
            } else if (value instanceof UDDIObject) {
                children.add(value);
            }
        }
        String text = text();
        if (children.isEmpty() && text == null) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        if (text != null) {
            sb.append(escape(text));
        }
        for (Object child : children) {
            ((UDDIObject) child).writeXML(sb);
        }
        sb.append("</").append(tag).append('>');
    }

    private static List<Field> fields(Class c) {
        List<Field> result = new ArrayList<Field>();
        if (c.getSuperclass() != null) {
            result.addAll(fields(c.getSuperclass()));
        }
        for (Field field : c.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                result.add(field);
            }
        }
        return result;
    }

    /** TModelKey gives tModelKey, URLType stays URLType, Name gives name. */
    private static String xmlName(Class c) {
        String name = c.getSimpleName();
        if (name.startsWith("TModel")) {
            return "t" + name.substring(1);
        }
        return Character.isUpperCase(name.charAt(1)) ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
