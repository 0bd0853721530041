/*
 * Models one feature entry of a message: an id, a title, a description and an icon URL. It is
 * parsed from and written to JSON, with array helpers that round-trip each element through its
 * string form. The constructor and the icon setter are private, so instances only come from
 * fromJsonArray, and iconUrl is only set during parsing.
 */
package com.torrodex.coach.articles.message;

import com.torrodex.coach.articles.cleanup.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureItem implements Serializable, JsonSerializable {

    private long id;
    private String title;
    private String description;
    private String iconUrl;

    public static ArrayList<FeatureItem> fromJsonArray(JSONArray json) throws JSONException {

        ArrayList<FeatureItem> ret = new ArrayList<>();
        // json is dereferenced with no null check. An element that is not an object makes
        // getJSONObject throw JSONException.
        for (int i = 0; i < json.length(); i++) {
            JSONObject jsonItem = json.getJSONObject(i);
            FeatureItem item = new FeatureItem();
            item.fromJson(jsonItem.toString());
            ret.add(item);
        }
        return ret;
    }

    public static JSONArray toJsonArray(ArrayList<FeatureItem> arrayList) throws JSONException {

        JSONArray ret = new JSONArray();
        if (arrayList != null) {
            for (FeatureItem item : arrayList) {
                ret.put(new JSONObject(item.toJson()));
            }
        }
        return ret;
    }

    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        JSONObject srcJSON = new JSONObject(json);

        // A missing "id" is stored as -1, so -1 marks an entry that had no id.
        setId(srcJSON.has("id") ? srcJSON.getLong("id") : -1);

        if (srcJSON.has("title")) {
            setTitle(srcJSON.getString("title"));
        }

        if (srcJSON.has("description")) {
            setDescription((srcJSON.getString("description")));
        }

        // A missing icon_url becomes "" rather than null. AppMessage.updateInteractive treats that
        // as having no icon.
        setIconUrl(srcJSON.optString("icon_url", ""));
    }

    @Override
    public String toJson() throws JSONException {

        JSONObject obj = new JSONObject();
        // In org.json, putting a null value removes the key, so a null title, description or
        // iconUrl is left out of the output.
        obj.put("id", getId())
                .put("title", title)
                .put("description", description)
                .put("icon_url", iconUrl);

        return obj.toString();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    private FeatureItem() {

    }
}
