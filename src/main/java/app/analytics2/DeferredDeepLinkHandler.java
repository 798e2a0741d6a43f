/*
 * Stores ad click parameters locally and handles the server reply for a deferred deep link.
 * storeClickParams turns a click bundle into a URI-style string and stamps the wall-clock time in
 * prefs. hasStoredClick and shouldRefetch read that stamp to test whether a stored click exists
 * and is older than a configured maximum age. onResponse runs as the network callback. It marks
 * the fetch as done, parses the JSON body and checks that an installed activity can open the link.
 * It then logs a "_cmp" event, writes the link to its own SharedPreferences file and broadcasts
 * DEEPLINK_ACTION.
 */
package app.analytics2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkHandler implements NetworkResponseCallback {
    public final AppMeasurementImpl host;

    public DeferredDeepLinkHandler(AppMeasurementImpl host) {
        this.host = host;
    }

    public void storeClickParams(Bundle clickArgs, String clickOrigin) {
        AppMeasurementImpl host = this.host;
        TaskDispatcher dispatcher = host.dispatcher;
        AppPreferences prefs = host.prefs;
        // The dispatcher check runs before any prefs are touched, so a caller must already be on
        // the thread that verifyThread accepts.
        AppMeasurementImpl.requireReady(dispatcher);
        dispatcher.verifyThread();
        if (host.isEnabled()) {
            return;
        }
        String clickParams = "";
        String origin = clickOrigin;
        // An empty bundle stores nothing because clickParams becomes null. A non-empty bundle with
        // an empty origin gets the path "auto".
        if (clickArgs.isEmpty()) {
            origin = null;
            clickParams = null;
        } else if (true == clickOrigin.isEmpty()) {
            origin = "auto";
        }
        // Every value is read with getString. For example, origin "" with {gclid: "abc"} builds
        // "auto?gclid=abc".
        if (origin != null) {
            Uri.Builder builder = new Uri.Builder();
            builder.path(origin);
            Iterator it = clickArgs.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                builder.appendQueryParameter(key, clickArgs.getString(key));
            }
            clickParams = builder.build().toString();
        }
        if (TextUtils.isEmpty(clickParams)) {
            return;
        }
        AppMeasurementImpl.requireInitialized(prefs);
        prefs.clickParams.set(clickParams);
        TimestampPreference timestampPreference = prefs.timestamp;
        // getClass() throws NullPointerException if clock is null; the time itself comes from
        // System.currentTimeMillis.
        host.clock.getClass();
        // The stamp is wall-clock milliseconds, and shouldRefetch subtracts it from the current
        // wall-clock time.
        timestampPreference.set(System.currentTimeMillis());
    }

    public boolean hasStoredClick() {
        AppPreferences appPreferences = this.host.prefs;
        AppMeasurementImpl.requireInitialized(appPreferences);
        // A stamp of zero or below means no click has been stored.
        return appPreferences.timestamp.get() > 0;
    }

    @Override
    public void onResponse(int statusCode, Throwable error, byte[] bodyBytes) {
        AppMeasurementImpl host = this.host;
        // Only 200, 204 and 304 count as success. Any other status goes to the else branch and is
        // logged as an error together with the throwable.
        if (statusCode == 200 || statusCode == 204 || statusCode == 304) {
            if (error != null) {
                DiagnosticLogger logger = host.logger;
                AppMeasurementImpl.requireReady(logger);
                logger.error.logWithTwoArgs(statusCode, "Network Request for Deferred Deep Link failed. response, exception", error);
                return;
            }
            AppPreferences prefs = host.prefs;
            DiagnosticLogger logger = host.logger;
            AppMeasurementImpl.requireInitialized(prefs);
            // fetched is set before the body is checked, so an empty or unparseable body still
            // counts as a completed fetch.
            prefs.fetched.set(true);
            if (bodyBytes == null || bodyBytes.length == 0) {
                AppMeasurementImpl.requireReady(logger);
                logger.debug.log("Deferred Deep Link response empty.");
                return;
            }
            String responseBody = new String(bodyBytes);
            try {
                JSONObject json = new JSONObject(responseBody);
                // optString falls back to "" for missing keys, and timestamp falls back to 0.0. A
                // missing or empty deeplink ends the handling here.
                String deepLink = json.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    AppMeasurementImpl.requireReady(logger);
                    logger.debug.log("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = json.optString("gclid", "");
                String gbraid = json.optString("gbraid", "");
                String gadSource = json.optString("gad_source", "");
                double timestamp = json.optDouble("timestamp", 0.0d);
                Bundle bundle = new Bundle();
                dc.ContextHolder contextHolder = this.host.contextHolder;
                AppMeasurementImpl.requireInitialized(contextHolder);
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) contextHolder.value;
                if (TextUtils.isEmpty(deepLink)) {
                    AppMeasurementImpl.requireReady(logger);
                    logger.error.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    return;
                }
                Context context = appMeasurementImpl.context;
                // The link is accepted only if PackageManager resolves at least one activity for a
                // VIEW intent on the parsed URI.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                if (activities == null || activities.isEmpty()) {
                    AppMeasurementImpl.requireReady(logger);
                    logger.error.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    return;
                }
                // gbraid and gad_source are added only when non-empty, while gclid is always put,
                // even as "". "_cis" is set to "ddp".
                if (!TextUtils.isEmpty(gbraid)) {
                    bundle.putString("gbraid", gbraid);
                }
                if (!TextUtils.isEmpty(gadSource)) {
                    bundle.putString("gad_source", gadSource);
                }
                bundle.putString("gclid", gclid);
                bundle.putString("_cis", "ddp");
                // The event is logged before the link is persisted, so it stays recorded even if
                // the write below fails or throws.
                this.host.events.logEvent(bundle, "auto", "_cmp");
                if (TextUtils.isEmpty(deepLink)) {
                    return;
                }
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                    editor.putString("deeplink", deepLink);
                    // The timestamp is kept as the raw bits of the double.
                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                    // A false commit returns here, so the broadcast only follows a successful
                    // write. The stored timestamp must be read back with Double.longBitsToDouble.
                    if (!editor.commit()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    // A runtime failure while writing prefs is logged as a warning, and no
                    // broadcast is sent.
                    DiagnosticLogger logger2 = ((AppMeasurementImpl) contextHolder.value).logger;
                    AppMeasurementImpl.requireReady(logger2);
                    logger2.warning.logWithArg(e, "Failed to persist Deferred Deep Link. exception");
                    return;
                }
                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                Context context2 = appMeasurementImpl.context;
                int i = Build.VERSION.SDK_INT;
                // From API level 34 on, the broadcast carries options with identity sharing on, so
                // receivers can learn the sender's identity. Lower levels send a plain broadcast.
                if (i < 34) {
                    context2.sendBroadcast(intent);
                } else {
                    BroadcastHelper.sendBroadcastWithOptions(context2, intent, BroadcastHelper.withShareIdentity(BroadcastOptions.makeBasic()).toBundle());
                }
            } catch (JSONException e2) {
                // Malformed JSON is only logged as a warning, and fetched stays true.
                AppMeasurementImpl.requireReady(logger);
                logger.warning.logWithArg(e2, "Failed to parse the Deferred Deep Link response. exception");
            }
        } else {
            DiagnosticLogger logger3 = host.logger;
            AppMeasurementImpl.requireReady(logger3);
            logger3.error.logWithTwoArgs(statusCode, "Network Request for Deferred Deep Link failed. response, exception", error);
        }
    }

    public boolean shouldRefetch() {
        if (!hasStoredClick()) {
            return false;
        }
        AppMeasurementImpl host = this.host;
        host.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AppPreferences appPreferences = host.prefs;
        AppMeasurementImpl.requireInitialized(appPreferences);
        // Example: a stamp of 1000, a current time of 5000 and a maximum age of 3000 give 4000 >
        // 3000, so the result is true. An equal difference gives false.
        return currentTimeMillis - appPreferences.timestamp.get() > host.config.getLong(null, ConfigKeys.DEFERRED_DEEP_LINK_MAX_AGE);
    }
}
