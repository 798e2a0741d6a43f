/*
 * Interface for measurement operations: events, user properties, conditional user properties,
 * default event parameters, IDs, the current screen and the enabled setting.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementBridge {
    void setUserId(String userId);

    /**
     * Arguments go as params, then origin, then name, e.g. (bundle, "auto", "_cmp").
     */
    void logEvent(Bundle params, String origin, String name);

    List getConditionalUserProperties(String name, String prefix);

    void setConditionalUserProperty(Bundle params, String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void setDefaultEventParameters(Bundle params);

    int getMaxUserProperties(String origin);

    long generateEventId();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    void setMeasurementEnabled(String value);
}
