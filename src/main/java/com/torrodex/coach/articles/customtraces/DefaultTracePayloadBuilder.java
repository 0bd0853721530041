/*
 * Wraps a list of traces in one JSON object holding the device version under "dv", the OS code
 * under "os" and the list encoded by TraceJsonEncoder under "tl".
 */
package com.torrodex.coach.articles.customtraces;

import com.torrodex.coach.articles.device.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.traceencoding.TraceJsonEncoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultTracePayloadBuilder implements TracePayloadBuilder {
    @Override // com.torrodex.coach.articles.customtraces.TracePayloadBuilder
    public JSONObject buildPayload(List traces) throws JSONException {
        Intrinsics.checkNotNullParameter(traces, "traces");
        JSONObject rootTraces = new JSONObject();
        rootTraces.put("dv", DeviceInfo.getDeviceVersion());
        // String.valueOf stores the OS code as text, not as a JSON number.
        rootTraces.put("os", String.valueOf(DeviceInfo.getOsCode()));
        rootTraces.put("tl", TraceJsonEncoder.encode(traces));
        return rootTraces;
    }
}
