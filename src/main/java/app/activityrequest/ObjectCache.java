/*
 * Holds one process-wide ConcurrentHashMap, created when the class loads.
 */
package app.activityrequest;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ObjectCache {
    public static final ConcurrentHashMap cache;

    static {
        cache = new ConcurrentHashMap();
    }
}
