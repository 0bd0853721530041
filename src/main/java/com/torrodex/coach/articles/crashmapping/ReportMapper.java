/*
 * Turns stored Crash and AnrReport records into CrashMetaData by parsing each record's error JSON
 * and its State. Both mappers read the "error" object, turn the incident type into a display label
 * and flatten the State's JSON attributes into a map of strings. They differ in which error fields
 * they read and in their fallbacks. Any exception, including a checked JSONException from
 * malformed JSON, is rethrown unchanged through sneakyThrow.
 */
package com.torrodex.coach.articles.crashmapping;

import com.torrodex.coach.articles.anr.AnrReport;
import com.torrodex.coach.articles.crashdata.Crash;
import com.torrodex.coach.articles.crashdata.CrashMetaData;
import com.torrodex.coach.articles.incidents.IncidentRecord;
import com.torrodex.coach.articles.coreutil.JsonUtilsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import com.instabug.library.model.State;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportMapper implements CrashMapper {

    /**
     * NonFatalCrash becomes "Non-Fatal" and FatalCrash becomes "Crash"; any other type falls back
     * to its enum constant name.
     */
    private final String typeToString(IncidentRecord.IncidentType incidentType) {
        String typeName;
        switch (incidentType) {
            case NonFatalCrash:
                typeName = "Non-Fatal";
                break;
            case FatalCrash:
                typeName = "Crash";
                break;
            default:
                typeName = incidentType.name();
                break;
        }
        return typeName;
    }

    private final Map extractState(State state) throws JSONException {
        // If this string is null, or toMap gives null, the method returns null rather than an
        // empty map. Malformed JSON throws JSONException.
        String attributes = state.g0();
        if (attributes != null) {
            Map<String, Object> attributeMap = JsonUtilsKt.toMap(new JSONObject(attributes));
            if (attributeMap != null) {
                LinkedHashMap nonNullValues = new LinkedHashMap<>();
                // The first pass drops entries with null values, so such keys are missing from the
                // result.
                for (Map.Entry entry : attributeMap.entrySet()) {
                    if (entry.getValue() != null) {
                        nonNullValues.put(entry.getKey(), entry.getValue());
                    }
                }
                // The second pass turns each value into a string with String.valueOf, so
                // {"count":3,"vip":true} becomes {count="3", vip="true"}. mapCapacity sizes the
                // map for the known entry count, and LinkedHashMap keeps the order of the first
                // pass.
                Map stringValues = new LinkedHashMap<>(MapsKt.mapCapacity(nonNullValues.size()));
                for (Map.Entry entry : (Set<Map.Entry>) nonNullValues.entrySet()) {
                    stringValues.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return stringValues;
            }
        }
        return null;
    }

    private final JSONObject getErrorObject(JSONObject json) {
        // optJSONObject returns null when "error" is missing or is not an object, and both mappers
        // then treat the record as having no error details.
        return json.optJSONObject("error");
    }

    private final String getExceptionName(JSONObject errorObject) {
        // Under org.json, optString returns an empty string, not null, when the key is missing.
        return errorObject.optString("exception");
    }

    private final String getMessage(JSONObject errorObject) {
        return errorObject.optString("message");
    }

    private final String getErrorName(JSONObject errorObject) {
        return errorObject.optString("name");
    }

    @Override
    public CrashMetaData mapAnr(AnrReport anr) {
        try {
            String console = anr.getErrorJson();
            Map noState = null;
            JSONObject errorObject;
            String exceptionName;
            // The error JSON is parsed only when it is present, and exceptionName stays null when
            // there is no "error" object.
            if (console != null && (errorObject = getErrorObject(new JSONObject(console))) != null) {
                exceptionName = getExceptionName(errorObject);
            } else {
                exceptionName = null;
            }
            // A blank name counts as absent, and that includes the empty string optString gives
            // for a missing "exception" key.
            if (exceptionName == null || StringsKt.isBlank(exceptionName)) {
                exceptionName = null;
            }
            // {"error":{"exception":"  "}} gets the fixed ANR text, while
            // {"error":{"exception":"main thread blocked"}} uses "main thread blocked" as the
            // message.
            String message = exceptionName == null ? "Application Not Responding for at least 5000 ms." : exceptionName;
            String token = anr.getTemporaryServerToken();
            IncidentRecord.IncidentType incidentType = anr.getType();
            String type = typeToString(incidentType);
            State state = anr.getState();
            Map stateMap = state != null ? extractState(state) : noState;
            // For an ANR, the id is the temporary server token and the name is always "ANRError".
            return new CrashMetaData(token, "ANRError", type, message, stateMap);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's need
            // for a return or a throw.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public CrashMetaData mapCrash(Crash crash) {
        try {
            // A crash uses its own id, turned into a string, where an ANR uses a server token.
            String id = String.valueOf(crash.getId());
            String console = crash.getErrorJson();
            JSONObject errorObject;
            if (console == null) {
                errorObject = null;
            } else {
                errorObject = getErrorObject(new JSONObject(console));
            }
            // message is null only when there is no error object; an error object without
            // "message" yields an empty string.
            String message = errorObject == null ? null : getMessage(errorObject);
            String name;
            if (errorObject == null) {
                name = null;
            } else {
                name = getErrorName(errorObject);
            }
            // errorName is never null: with no error object, or with a null name, it is the empty
            // string.
            String errorName = name == null ? "" : name;
            IncidentRecord.IncidentType incidentType = crash.getType();
            String type = typeToString(incidentType);
            State state = crash.getState();
            Map stateMap = state == null ? null : extractState(state);
            return new CrashMetaData(id, errorName, type, message, stateMap);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
