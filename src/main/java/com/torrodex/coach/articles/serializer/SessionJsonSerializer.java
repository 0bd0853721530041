/*
 * Serializes session records into org.json objects with short keys, and serializes lists of them
 * into arrays in the order of the list. Required fields are always written. Number fields set to
 * -1 and reference fields set to null are left out. Session details are nested under "sl" only
 * when a converter was supplied and it returns an object.
 */
package com.torrodex.coach.articles.serializer;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.json5.JsonConvertible;
import com.torrodex.coach.articles.sessions.SessionDetails;
import com.torrodex.coach.articles.sessions.SessionRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
public class SessionJsonSerializer implements JsonArraySerializer {
    private final JsonConvertible detailConverter;

    public SessionJsonSerializer(JsonConvertible detailConverter) {
        this.detailConverter = detailConverter;
    }

    @Override
    public JSONArray toJsonArray(List objectList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Every element must be a SessionRecord, otherwise the cast throws ClassCastException. An
        // empty list gives an empty array.
        for (Object object : objectList) {
            jsonArray.put(toJsonObject((SessionRecord) object));
        }
        return jsonArray;
    }

    public JSONObject toJsonObject(SessionRecord object) throws JSONException {
        JSONObject sessionJsonObj = new JSONObject();
            sessionJsonObj.put("n", object.getName());
            sessionJsonObj.put("dmus", object.getDurationMicros());
            // ldd and sdd are optional here
            long ldd = object.getLdd();
            long sdd = object.getSdd();
            // Both values are written or neither is. For example, ldd 5 with sdd -1 writes neither
            // key.
            if (ldd != -1L && sdd != -1L) {
                sessionJsonObj.put("ldd", ldd);
                sessionJsonObj.put("sdd", sdd);
            }
            sessionJsonObj.put("ud", object.getUd());
            sessionJsonObj.put("st", object.getStartTime());
            sessionJsonObj.put("rr", object.getRr());
        // A battery level of -1 is treated as unknown and the key is omitted.
        if (object.getBatteryLevel() != -1) {
            sessionJsonObj.put("bl", object.getBatteryLevel());
        }
        if (object.getCarrierName() != null) {
            sessionJsonObj.put("cn", object.getCarrierName());
        }
        if (object.getSnt() != null) {
                sessionJsonObj.put("snt", object.getSnt());
        }
        if (object.getOrientation() != null) {
                sessionJsonObj.put("o",  object.getOrientation());
        }
        if (object.getMn() != null) {
                sessionJsonObj.put("mn", object.getMn());
        }
        if (object.getPws() != null) {
                sessionJsonObj.put("pws", object.getPws());
        }
        SessionDetails sessionDetails = object.getSessionDetails();
        // A null converter, which the constructor accepts, just drops the details.
        if (sessionDetails != null && detailConverter != null) {
            JSONObject sessionJsonObject = detailConverter.toJson(sessionDetails);
            if (sessionJsonObject != null) {
                sessionJsonObj.put("sl", sessionJsonObject);
            }
        }
        return sessionJsonObj;
    }
}
