/*
 * Turns JSON text or a JSONObject into a SessionsConfig. Each method runs its work through a
 * tagged SafeExecutor and passes SessionsConfig.createDefault() as the fallback. fromJsonString
 * parses the text and delegates to fromJson, so text goes through two nested executor calls.
 */
package com.torrodex.coach.articles.sessions3;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.execution.SafeExecutor;
import com.torrodex.coach.articles.task.ThrowingSupplier;

import org.json.JSONObject;

public class SessionsConfigMapper {

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public static SessionsConfig fromJsonString(String jsonString) {
        return new SafeExecutor().withTag("SessionsConfigMapper")
                .callSafelyOrDefault(new ThrowingSupplier<SessionsConfig>() {
                    @Override
                    public SessionsConfig execute() throws Exception {
                        // Malformed text makes the JSONObject constructor throw JSONException
                        // inside the supplier, which is why this supplier declares throws
                        // Exception.
                        return fromJson(new JSONObject(jsonString));
                    }
                }, SessionsConfig.createDefault());
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public static SessionsConfig fromJson(JSONObject jsonObject) {
        // The inner executor wraps field reading too; a null jsonObject throws inside execute, not
        // before the call.
        return new SafeExecutor().withTag("SessionsConfigMapper")
                .callSafelyOrDefault(new ThrowingSupplier<SessionsConfig>() {
                    @Override
                    public SessionsConfig execute() {
                        // optInt returns the fallback when the key is absent or not numeric, and
                        // coerces numeric strings and doubles. For example, "interval": "30" gives
                        // 30, 30.9 gives 30, and "x" gives 720.
                        int syncIntervalsInMinutes = jsonObject.optInt("interval", 12 * 60);
                        int maxSessionsPerRequest = jsonObject.optInt("max_number", 10);
                        int syncMode = jsonObject.optInt("mode", 2);
                        // Parsed values pass through without range checks, so a negative interval
                        // or a zero cap reaches the config unchanged.
                        return new SessionsConfig(syncIntervalsInMinutes, maxSessionsPerRequest, syncMode);
                    }
                }, SessionsConfig.createDefault());
    }

}
