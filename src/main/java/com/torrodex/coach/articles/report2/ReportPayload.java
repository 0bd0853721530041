/*
 * Holds a report's collected values: TimestampParser entries, names keyed by Uri, tags, metadata
 * and an id. Each collection is created with the object, so its getter never returns null, and
 * getters hand back the live collection, so callers fill the payload by changing it directly.
 */
package com.torrodex.coach.articles.report2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportPayload {

    private ArrayList<TimestampParser> attachments = new ArrayList<>();
    private HashMap<Uri, String> uriNames = new HashMap<>();
    private ArrayList<String> tags = new ArrayList<>();

    private HashMap<String, String> metadata = new HashMap<>();

    private String reportId;

    public ArrayList<TimestampParser> getAttachments() {
        return this.attachments;
    }

    public HashMap<Uri, String> getUriNames() {
        return this.uriNames;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public HashMap<String, String> getMetadata() {
        return this.metadata;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * Callback that is handed a payload.
     */
    public interface Listener {
        void onReady(ReportPayload reportPayload);
    }

}
