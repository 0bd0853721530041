/*
 * Fetches analytics events, keyed by string, for a list of live event ids, and invalidates data
 * for given event ids. Fetching may throw JSONException.
 */
package com.torrodex.coach.articles.session10;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.torrodex.coach.articles.session7.AnalyticsEvent;

public interface SessionDataController {


    Map<String, AnalyticsEvent> fetchSessionData(List<String> liveEventsIds) throws JSONException;
    void invalidateSessionData(List<String> eventIds);
}
