// Small replacement written from this project's callers: the maker's library is not served by any registry.
package util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Map;
import java.util.TreeMap;

/**
 * An object's properties to and from a string. Each property with a public getter and setter of
 * a plain type (text, number, boolean) is written as "Class.Property=value", the entries
 * separated by ';' and the values URL-encoded, so that the strings of several objects can be
 * joined and each object takes back only its own properties.
 */
public class ClassToDB {

    /**
     * A converter; the string conversions need no connection, so null may be given.
     */
    public static ClassToDB getNewInstance(Connection cnn) {
        return new ClassToDB();
    }

    private static Map<String, Method[]> proprieta(Class<?> classe) {
        Map<String, Method[]> rest = new TreeMap<>();
        for (Method get : classe.getMethods()) {
            String nome = get.getName();
            String prop = nome.startsWith("get") ? nome.substring(3) : nome.startsWith("is") ? nome.substring(2) : "";
            if (prop.isEmpty() || get.getParameterCount() != 0 || !semplice(get.getReturnType())) {
                continue;
            }
            try {
                rest.put(prop, new Method[]{get, classe.getMethod("set" + prop, get.getReturnType())});
            } catch (NoSuchMethodException ex) {
                // a read-only property is not written
            }
        }
        return rest;
    }

    private static boolean semplice(Class<?> t) {
        return t == String.class || t == int.class || t == long.class || t == double.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Double.class || t == Boolean.class;
    }

    public String getObjectFieldToString(Object o) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        StringBuilder sb = new StringBuilder();
        String classe = o.getClass().getSimpleName();
        for (Map.Entry<String, Method[]> p : proprieta(o.getClass()).entrySet()) {
            Object valore = p.getValue()[0].invoke(o);
            if (valore != null) {
                sb.append(classe).append('.').append(p.getKey()).append('=').append(codifica(valore.toString())).append(';');
            }
        }
        return sb.toString();
    }

    public void SaveObjectProprertyFromString(Object o, String s) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
        if (s == null) {
            return;
        }
        String prefisso = o.getClass().getSimpleName() + ".";
        Map<String, Method[]> props = proprieta(o.getClass());
        for (String voce : s.split("[;\\n]")) {
            int uguale = voce.indexOf('=');
            if (!voce.trim().startsWith(prefisso) || uguale < 0) {
                continue;
            }
            Method[] p = props.get(voce.trim().substring(prefisso.length(), voce.trim().indexOf('=')));
            if (p != null) {
                p[1].invoke(o, valore(p[1].getParameterTypes()[0], decodifica(voce.substring(uguale + 1).trim())));
            }
        }
    }

    private static Object valore(Class<?> t, String testo) {
        if (t == int.class || t == Integer.class) {
            return Integer.valueOf(testo);
        }
        if (t == long.class || t == Long.class) {
            return Long.valueOf(testo);
        }
        if (t == double.class || t == Double.class) {
            return Double.valueOf(testo);
        }
        if (t == boolean.class || t == Boolean.class) {
            return Boolean.valueOf(testo);
        }
        return testo;
    }

    private static String codifica(String testo) {
        return URLEncoder.encode(testo, StandardCharsets.UTF_8);
    }

    private static String decodifica(String testo) {
        return URLDecoder.decode(testo, StandardCharsets.UTF_8);
    }
}
