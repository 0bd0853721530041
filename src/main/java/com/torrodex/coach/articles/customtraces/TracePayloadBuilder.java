/*
 * Turns a list of traces into one JSON object; CustomTracesSource calls it with finished traces.
 */
package com.torrodex.coach.articles.customtraces;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface TracePayloadBuilder {
    JSONObject buildPayload(List traces) throws JSONException;
}
