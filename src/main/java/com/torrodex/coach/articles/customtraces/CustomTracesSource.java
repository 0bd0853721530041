/*
 * Builds the "custom_traces" header parameter from recorded custom traces. buildTracesJson reads
 * the settings from TraceConfigHolder and goes on only when they exist and are enabled. It then
 * takes the items of the SyncStore from TraceRegistry, drops unfinished ones and hands the rest to
 * the payload builder. getResult wraps that JSON in a HeaderParam and pairs it with a flag telling
 * whether nothing was built.
 */
package com.torrodex.coach.articles.customtraces;

import com.torrodex.coach.articles.headers.HeaderParam;
import com.torrodex.coach.articles.jsonresult.JsonResultSource;
import com.torrodex.coach.articles.sync2.SyncStore;
import com.torrodex.coach.articles.trace.CustomTrace;
import com.torrodex.coach.articles.traceregistry.TraceRegistry;
import com.torrodex.coach.articles.tracing.CustomTracesSettings;
import com.torrodex.coach.articles.tracing.TraceConfigHolder;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomTracesSource implements JsonResultSource {
    /**
     * Fetched once when the source is created, whereas the SyncStore is looked up again on every
     * build.
     */
    private final TracePayloadBuilder tracesSource = TraceRegistry.INSTANCE.getPayloadBuilder();

    private final SyncStore getTraceSource() {
        return TraceRegistry.getSyncStore();
    }

    @Override // com.torrodex.coach.articles.jsonresult.JsonResultSource
    public Pair getResult() throws JSONException {
        JSONObject object = buildTracesJson();
        HeaderParam<JSONObject> param2 = new HeaderParam<>("custom_traces", object == null ? new JSONObject() : object);
        // The Boolean is true exactly when buildTracesJson returned null; the header then carries
        // an empty JSONObject instead of null.
        return TuplesKt.to(param2, Boolean.valueOf(object == null));
    }

    public final JSONObject buildTracesJson() throws JSONException {
        List traces;
        SyncStore traceSource = getTraceSource();
        CustomTracesSettings settings = TraceConfigHolder.INSTANCE.getSettings();
        // Missing settings, disabled settings, a null store, or a null or empty item list all end
        // in a null result.
        if (settings != null) {
            boolean isEnabled = settings.isEnabled();
            SyncStore syncStore = isEnabled ? traceSource : null;
            if (syncStore != null) {
                List items = syncStore.getItems();
                if (items != null && !items.isEmpty()) {
                    traces = items;
                    if (traces != null) {
                        // Traces still running are reported with a duration of -1 and are left out.
                        List filteredTracesByDuration = new ArrayList();
                        for (Object element : traces) {
                            CustomTrace trace = (CustomTrace) element;
                            if (trace.getDuration() != -1L) {
                                filteredTracesByDuration.add(element);
                            }
                        }
                        // If every item is still running, the builder gets an empty list and still
                        // returns an object, so getResult reports false.
                        return this.tracesSource.buildPayload(filteredTracesByDuration);
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
