/*
 * Turns flat lists of session incidents into per-session analytics payloads tagged "cd". Each
 * payload is a JSON object that maps a short type code to an array of incident ids.
 * buildSessionPayloads splits incidents by session, then runs each group through the private
 * pipeline: group by type, re-key the groups by code, drop null ids, and skip types left with no
 * ids. withEmptySessions then adds a blank payload for requested sessions that had no incidents.
 * LinkedHashMap is used throughout, so sessions and types keep the order in which they first
 * appear.
 */
package com.torrodex.coach.articles.incidents;

import com.torrodex.coach.articles.session7.AnalyticsEvent;
import com.torrodex.coach.articles.records.IncidentRecord.IncidentType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transforms incident data into JSON payloads.
 */
public abstract class IncidentJsonBuilder {

    /**
     * Builds a payload with incident types and their (non-null) incident IDs for the given incidents.
     */
    public static AnalyticsEvent buildIncidentPayload(List<SessionIncident> incidents) throws JSONException {
        // Example: (S, "a", FatalCrash) and (S, null, ANR) group to {"f":[i1], "anr":[i2]}, then
        // extract to {"f":["a"], "anr":[]}, and end as {"f":["a"]}. An empty list gives a payload
        // with an empty object.
        return toPayload(extractIncidentIds(groupByTypeCode(incidents)));
    }

    /**
     * Groups incidents by session and converts each group into a payload.
     */
    public static Map<String, AnalyticsEvent> buildSessionPayloads(List<SessionIncident> incidents) throws JSONException {
        // Each session key maps to a non-empty group, so every session that appears in the input
        // gets a payload here.
        Map<String, List<SessionIncident>> bySession = groupBySession(incidents);
        Map<String, AnalyticsEvent> payloads = new LinkedHashMap<>();
        for (Map.Entry<String, List<SessionIncident>> entry : bySession.entrySet()) {
            payloads.put(entry.getKey(), buildIncidentPayload(entry.getValue()));
        }
        return payloads;
    }

    public static Map<String, List<SessionIncident>> groupBySession(List<SessionIncident> incidents) {
        // Sessions keep their first-seen order, and incidents keep input order within each group.
        Map<String, List<SessionIncident>> groups = new LinkedHashMap<>();
        for (SessionIncident incident : incidents) {
            String sessionId = incident.getSessionId();
            List<SessionIncident> group = groups.get(sessionId);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(sessionId, group);
            }
            group.add(incident);
        }
        return groups;
    }

    /**
     * Adds an empty payload for every session that has none, followed by the given payloads.
     */
    public static Map<String, AnalyticsEvent> withEmptySessions(Map<String, AnalyticsEvent> linkedSessions, List<String> fullSessions) {
        // Sessions that need an empty payload are inserted first, so in iteration order they come
        // before every session that had incidents, whatever their position in fullSessions.
        Map<String, AnalyticsEvent> result = new LinkedHashMap<>();
        for (String sessionId : fullSessions) {
            if (!linkedSessions.containsKey(sessionId)) {
                result.put(sessionId, new AnalyticsEvent("cd", new JSONObject()));
            }
        }
        // Entries in linkedSessions are kept even when their ids are absent from fullSessions.
        result.putAll(linkedSessions);
        return result;
    }

    private static Map<String, List<SessionIncident>> groupByTypeCode(List<SessionIncident> incidents) {
        Map<IncidentType, List<SessionIncident>> byType = new LinkedHashMap<>();
        for (SessionIncident incident : incidents) {
            IncidentType type = incident.getIncidentType();
            List<SessionIncident> group = byType.get(type);
            if (group == null) {
                group = new ArrayList<>();
                byType.put(type, group);
            }
            group.add(incident);
        }
        // typeCode gives each constant a distinct code, so re-keying never merges two type groups.
        Map<String, List<SessionIncident>> byCode = new LinkedHashMap<>();
        for (Map.Entry<IncidentType, List<SessionIncident>> entry : byType.entrySet()) {
            byCode.put(typeCode(entry.getKey()), entry.getValue());
        }
        return byCode;
    }

    private static Map<String, List<String>> extractIncidentIds(Map<String, List<SessionIncident>> map) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        for (Map.Entry<String, List<SessionIncident>> entry : map.entrySet()) {
            List<String> ids = new ArrayList<>();
            for (SessionIncident incident : entry.getValue()) {
                String incidentId = incident.getIncidentId();
                // The type key is still written below, possibly with an empty list, which
                // toJsonObject later skips.
                if (incidentId == null) {
                    continue;
                }
                ids.add(incidentId);
            }
            result.put(entry.getKey(), ids);
        }
        return result;
    }

    private static AnalyticsEvent toPayload(Map<String, List<String>> map) throws JSONException {
        JSONObject object = toJsonObject(map);
        return new AnalyticsEvent("cd", object);
    }

    /**
     * Puts each non-empty id list under its type code.
     */
    private static JSONObject toJsonObject(Map<String, List<String>> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            List<String> ids = entry.getValue();
            // A type whose incidents all lacked ids therefore gets no key at all.
            if (ids.isEmpty()) {
                continue;
            }
            object.put(entry.getKey(), new JSONArray(ids));
        }
        return object;
    }

    /**
     * Maps an IncidentType to the key used in the JSON payload.
     */
    private static String typeCode(IncidentType type) {
        // A switch expression over an enum with no default must list every constant, so a new
        // IncidentType needs a code here before this compiles. A null type throws
        // NullPointerException.
        return switch (type) {
            case NonFatalCrash -> "nf";
            case FatalHang -> "fh";
            case FatalCrash -> "f";
            case ANR -> "anr";
            case NDKCrash -> "ndkc";
            case Termination -> "ats";
            case BG_ANR -> "bg_anr";
        };
    }

}
