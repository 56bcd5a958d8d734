/*
 * Sends analytics events to two sinks: the Facebook app-events logger and the application's
 * analytics object. Device details are added to every event's parameters first. Public entry
 * points take either a plain name or an HEventEnums value, whose tag becomes the name in
 * dispatchEnumEvent. Every path ends in logEventToAll, which copies the same string map into a
 * Bundle for each sink.
 */
package app.support;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.utils.HEventEnums;
import com.cymelix.kika.utils.HEventType;

import java.util.HashMap;
import java.util.Map;

import codec.StringDecoder;

public class EventLogger {
    private static void logFacebookEvent(String eventName, Map<String, String> properties) {
        // A new logger is built from the application context on every call; nothing is cached
        // between events.
        AppEventsLogger logger = AppEventsLogger.newLogger(KiKaApplication.getInstance().getApplicationContext());
        if (properties != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            logger.logEvent(eventName, bundle);
        } else {
            logger.logEvent(eventName);
        }
    }
    private static void logFirebaseEvent(String eventName, Map<String, String> properties) {
        // A bundle is always passed to the analytics object, and it is empty when there are no
        // properties.
        final Bundle bundle = new Bundle();
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        KiKaApplication.getInstance().analytics.logEvent(eventName, bundle);
    }
    private static void logEventToAll(String eventName, Map<String, String> properties, HEventType type) {
        // Facebook is called first, so a failure there skips the second sink. Any Throwable is
        // printed and swallowed, so callers never see logging errors.
        try {
            logFacebookEvent(eventName, properties);
            logFirebaseEvent(eventName, properties);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public static void logEnumPair(HEventEnums enumEvent, String key, String value) {
        // The pair is wrapped in a fresh map, so the device entries are never added to a map the
        // caller owns.
        Map<String, String> properties = new HashMap<>();
        properties.put(key, value);
        logEnumEventWithDefaults(enumEvent, properties);
    }

    public static void logEnumEventWithDefaults(HEventEnums event, Map<String, String> params) {
        // The caller's map is changed in place: the device entries are added to it, overwriting
        // any entries with the same keys. A null map is replaced by a new one.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringDecoder.decode("", ""),DeviceInfo.getVersionCode(KiKaApplication.getInstance().getApplicationContext()));
        params.put(StringDecoder.decode("", ""), DeviceInfo.getOsVersion());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getModel());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getBrand());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getLanguage());

        dispatchEnumEvent(event, params, HEventType.NORMAL);
    }

    public static void logEventWithDefaults(String eventName, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringDecoder.decode("", ""), DeviceInfo.getVersionCode(KiKaApplication.getInstance().getApplicationContext()));
        params.put(StringDecoder.decode("", ""), DeviceInfo.getOsVersion());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getModel());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getBrand());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getLanguage());
        logEventToAll(eventName, params, HEventType.NORMAL);
    }


    private static void dispatchEnumEvent(HEventEnums event, Map<String, String> properties, HEventType type) {
        // A null event is dropped silently, after the device entries have already been collected.
        if (event != null) {
            logEventToAll(event.getTag(), properties, type);
        }
    }

    public static void logEnumEvent(HEventEnums event) {
        logEnumEventWithDefaults(event, null);
    }

    public static void logEventName(String eventName) {
        logEventWithDefaults(eventName, null);
    }
}
