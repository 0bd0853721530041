/*
 * Holds a single Android link string, and converts it to and from a JSON object under the
 * "android" key.
 */
package com.torrodex.coach.articles.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidDownloadLinks implements Serializable {
    private String androidLink;

    public static AndroidDownloadLinks fromJson(JSONObject json) {
        // A null input gives a null result rather than an empty object.
        if (json == null) return null;
        AndroidDownloadLinks downloadLinks = new AndroidDownloadLinks();
        // optString yields an empty string, not null, when the "android" key is missing.
        downloadLinks.setAndroidLink(json.optString("android"));
        return downloadLinks;
    }

    public static JSONObject toJson(AndroidDownloadLinks link) throws JSONException {
        JSONObject ret = new JSONObject();
        if (link != null) {
            // A null link, or a null androidLink, leaves the "android" key out, so the result is
            // an empty JSON object.
            if (link.getAndroidLink() != null)
                ret.put("android", link.getAndroidLink());
        }
        return ret;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }
}
