/*
 * Wraps an optional AndroidDownloadLinks found under the "download_links" key. It converts to and
 * from JSON and delegates the inner object to AndroidDownloadLinks.
 */
package com.torrodex.coach.articles.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadLinks implements Serializable {
    private AndroidDownloadLinks downloadLinks;

    public static DownloadLinks fromJson(JSONObject json) {
        if (json == null) return null;
        DownloadLinks downloadLinks = new DownloadLinks();
        // If "download_links" is missing or is not an object, getJSONObject throws. The exception
        // is swallowed, so the result is still returned, with null inner links.
        try {
            downloadLinks.setDownloadLinks(AndroidDownloadLinks.fromJson(json.getJSONObject("download_links")));
        } catch (JSONException e) {
            // ignore
        }
        return downloadLinks;
    }

    public static JSONObject toJson(DownloadLinks link) throws JSONException {
        JSONObject ret = new JSONObject();
        if (link != null) {
            // With no inner links, the "download_links" key is left out and an empty object is
            // returned.
            if (link.getDownloadLinks() != null)
                ret.put("download_links", AndroidDownloadLinks.toJson(link.getDownloadLinks()));
        }
        return ret;
    }

    public AndroidDownloadLinks getDownloadLinks() {
        return downloadLinks;
    }

    public void setDownloadLinks(AndroidDownloadLinks downloadLinks) {
        this.downloadLinks = downloadLinks;
    }
}
