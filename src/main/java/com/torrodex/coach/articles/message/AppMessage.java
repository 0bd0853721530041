/*
 * Models an in-app message read from JSON and written back to JSON. Its options, its FeatureItem
 * list and its nested DownloadLinks config each go through their own converters. The array helpers
 * handle each element by round-tripping it through its string form and fromJson or toJson. The
 * interactive flag is never read from JSON: it is derived from the features by updateInteractive,
 * which must run after the features are set.
 */
package com.torrodex.coach.articles.message;

import com.torrodex.coach.articles.cleanup.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMessage implements Serializable, JsonSerializable {

    private long id;
    private String title;
    private String description;
    private ArrayList<String> options;
    private ArrayList<FeatureItem> features;
    /**
     * getTypeLabel gives 100 and 101 named labels; any other value maps to an empty label.
     */
    private int type;
    private String answer;
    private DownloadLinks config;
    /**
     * Stays false until updateInteractive runs, and neither fromJson nor toJson touches it.
     */
    private boolean interactive;

    public static ArrayList<AppMessage> fromJsonArray(JSONArray json) throws JSONException {

        ArrayList<AppMessage> ret = new ArrayList<>();
        // A null array yields an empty list, not null.
        if (json != null) {
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonItem = json.getJSONObject(i);
                AppMessage item = new AppMessage();
                item.fromJson(jsonItem.toString());
                ret.add(item);
            }
        }
        return ret;
    }

    public static JSONArray toJsonArray(ArrayList<AppMessage> arrayList) throws JSONException {

        JSONArray ret = new JSONArray();
        // A null list yields an empty JSONArray.
        if (arrayList != null) {
            for (AppMessage item : arrayList) {
                ret.put(new JSONObject(item.toJson()));
            }
        }
        return ret;
    }

    public DownloadLinks getConfig() {
        return config;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        // Each field is set only when its key is present, so absent keys keep whatever value this
        // object already held. A key whose value has the wrong type makes the getter throw
        // JSONException, and fields set before that point stay changed.
        JSONObject srcJSON = new JSONObject(json);
        if (srcJSON.has("id")) {
            setId(srcJSON.getLong("id"));
        }

        if (srcJSON.has("title")) {
            setTitle(srcJSON.getString("title"));
        }

        if (srcJSON.has("description")) {
            setDescription(srcJSON.getString("description"));
        }

        if (srcJSON.has("options")) {
            JSONArray optionsJSON = srcJSON.getJSONArray("options");
            ArrayList<String> options = new ArrayList<>();
            // getString is called per element, so an "options" array whose elements are not
            // strings can throw partway through.
            for (int i = 0; i < optionsJSON.length(); i++) {
                options.add(optionsJSON.getString(i));
            }
            setOptions(options);
        }

        if (srcJSON.has("features")) {
            setFeatures(FeatureItem.fromJsonArray(srcJSON.getJSONArray("features")));
        }

        if (srcJSON.has("type")) {
            setType(srcJSON.getInt("type"));
        }

        if (srcJSON.has("answer")) {
            setAnswer(srcJSON.getString("answer"));
        }

        if (srcJSON.has("config")) {
            // A "config" object with no usable "download_links" still yields a non-null
            // DownloadLinks whose inner links are null.
            setConfig(DownloadLinks.fromJson(srcJSON.getJSONObject("config")));
        }
    }

    @Override
    public String toJson() throws JSONException {

        JSONObject obj = new JSONObject();

        // Null strings are written as "" and null options as an empty array. Null features and a
        // null config become an empty array and an empty object through their helpers, so every
        // key is always written.
        obj.put("id", getId())
                .put("title", getTitle() != null ? getTitle() : "")
                .put("options", getOptions() != null ? new JSONArray(getOptions()) : new JSONArray())
                .put("features", FeatureItem.toJsonArray(getFeatures()))
                .put("type", getType())
                .put("answer", getAnswer() != null ? getAnswer() : "")
                .put("description", getDescription() != null ? getDescription() : "")
                .put("type", getType())
                .put("config", DownloadLinks.toJson(getConfig()));

        return obj.toString();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setConfig(DownloadLinks config) {
        this.config = config;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFeatures(ArrayList<FeatureItem> features) {
        this.features = features;
    }

    public String getAnswer() {
        return answer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public ArrayList<FeatureItem> getFeatures() {
        return features;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeLabel() {
        // Example: type 101 returns "UpdateMessage", while 0 (the default when JSON had no "type")
        // returns "".
        switch (type) {
            case 100:
                return "WhatsNew";
            case 101:
                return "UpdateMessage";
            default:
                return "";
        }
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void updateInteractive() {
        // Starts as true, so a null or empty feature list leaves the message interactive.
        interactive = true;
        if (getFeatures() == null)
            return;
        for (FeatureItem item : getFeatures()) {
            // A single feature with a non-empty icon URL is enough to make the message
            // non-interactive. For example, icons "" and "a.png" give false. Icons of "" only,
            // which is what FeatureItem stores for a missing icon_url, keep it true.
            if ((item.getIconUrl() != null) && !item.getIconUrl().equals("")) {
                interactive = false;
            }
        }
    }
}
