/*
 * Holds three maps passed at construction, where the first argument becomes settings, the second
 * features and the third cache, plus a static instance slot and a shared static SdkHelpers object.
 */
package app.activityrequest;

import app.helpers.SdkHelpers;

import java.util.HashMap;
import java.util.Map;

public final class AppSettingsStore {
    public static AppSettingsStore instance;
    public static final SdkHelpers lock;
    public final Map cache;
    public final Map settings;
    public final Map features;

    static {
        lock = new SdkHelpers(4);
    }

    public AppSettingsStore(HashMap hashMap, HashMap hashMap2, HashMap hashMap3, String text, String otherText, String extraText) {
        this.settings = hashMap;
        this.features = hashMap2;
        this.cache = hashMap3;
    }
}
