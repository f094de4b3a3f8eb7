/*
 * Holds one global mutable boolean flag that starts false and is shared program-wide.
 */
package video.compress.optimizasyon.constant;

public class Constant {

    /**
     * Not final, so any code can change it at runtime.
     */
    public static boolean SatinAlma = false;

}
