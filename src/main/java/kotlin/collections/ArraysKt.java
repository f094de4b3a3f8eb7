/*
 * Gives array helpers one public class name by forwarding every call unchanged, to
 * ArraysKt___ArraysJvmKt for asList and to ArraysKt___ArraysKt, which this class also extends, for
 * the rest.
 */
package kotlin.collections;

import java.util.List;

public final class ArraysKt extends ArraysKt___ArraysKt {

    public static List asList(Object[] objArr) {
        return ArraysKt___ArraysJvmKt.asList(objArr);
    }

    public static List filterNotNull(Object[] objArr) {
        return ArraysKt___ArraysKt.filterNotNull(objArr);
    }

    public static char single(char[] cArr) {
        return ArraysKt___ArraysKt.single(cArr);
    }

    public static Object singleOrNull(Object[] objArr) {
        return ArraysKt___ArraysKt.singleOrNull(objArr);
    }

    public static List toList(Object[] objArr) {
        return ArraysKt___ArraysKt.toList(objArr);
    }
}
