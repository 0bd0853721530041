/*
 * Converts between SdkEvent lists and JSON arrays of objects with a "key" string and a "count"
 * integer. parseEvents reads an array and keeps only events with a non-blank key and a positive
 * count. toJsonArray writes every event of a list back in the same shape without filtering.
 */
package com.torrodex.coach.articles.events4;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.events5.SdkEvent;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventJsonMapper {
    private static final SdkEvent parseEvent(JSONObject event) {
        SdkEvent sdkEvent;
        if (event != null) {
            String string = event.optString("key", "");
            Intrinsics.checkNotNullExpressionValue(string, "optString(EVENT_KEY_KEY, \"\")");
            sdkEvent = new SdkEvent(string, event.optInt("count", 0));
        } else {
            sdkEvent = null;
        }
        // Drops events whose key is blank or whose count is zero or less; a missing field defaults
        // to "" or 0, so such an event is dropped too. For example, {"key":"open","count":3} is
        // kept, while {"key":"open"} and {"key":" ","count":2} are not.
        boolean valid = false;
        if (sdkEvent != null) {
            if (StringsKt.isBlank(sdkEvent.getKey())) {
                return null;
            }
            if (sdkEvent.getCount() > 0) {
                valid = true;
            }
            if (!valid) {
                sdkEvent = null;
            }
        }
        return sdkEvent;
    }

    /**
     * Returns an empty list for a null payload. An element that is not a JSON object makes
     * getJSONObject throw JSONException, which leaves through sneakyThrow although the method has
     * no throws clause.
     */
    public static final List parseEvents(JSONArray payload) {
        try {
            List list = new ArrayList<>();
            if (payload != null) {
                int length = payload.length();
                for (int index = 0; index < length; index++) {
                    SdkEvent sdkEvent = parseEvent(payload.getJSONObject(index));
                    if (sdkEvent != null) {
                        list.add(sdkEvent);
                    }
                }
            }
            return list;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JSONArray toJsonArray(List events) throws JSONException {
        // A null list is rejected before any array is built.
        Intrinsics.checkNotNullParameter(events, "events");
        JSONArray jSONArray = new JSONArray();
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            jSONArray.put(EventJsonMapper.toJsonObject((SdkEvent)iterator.next()));
        }
        return jSONArray;
    }

    private static final JSONObject toJsonObject(SdkEvent sdkEvent) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("key", sdkEvent.getKey());
        jSONObject.put("count", sdkEvent.getCount());
        return jSONObject;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
