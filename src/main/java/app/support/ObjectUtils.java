/*
 * Static helpers: joining a string with a long, a builder seeded with prefix, number and suffix,
 * storing a fresh list under a key, and a null assertion.
 */
package app.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ObjectUtils {
    public static String concat(String prefix, long time) {
        return prefix + time;
    }

    public static StringBuilder concatBuilder(String prefix, long time, String suffix) {
        return new StringBuilder().append(prefix).append(time).append(suffix);
    }

    public static ArrayList putNewList(LinkedHashMap target, Object key) {
        ArrayList list = new ArrayList();
        target.put(key, list);
        return list;
    }

    /**
     * A non-null value raises ClassCastException.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
