/*
 * Locale flag, current locale and locale list, read from and written into a caller-supplied
 * JSONObject, with getLocales hiding an unset list behind an empty one.
 */
package com.torrodex.coach.articles.rules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocaleSettings implements Serializable {


    private String currentLocale;
    private boolean localized = false;
    private List locales;

    public LocaleSettings() {
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public void setCurrentLocale(String currentlocale) {
        this.currentLocale = currentlocale;
    }

    public void setLocales(List locales) {
        this.locales = locales;
    }

    /**
     * Replaces the whole list with the array's entries in order; an empty array gives an empty
     * list rather than null.
     */
    public void parseLocales(JSONArray array) throws JSONException {
        List entries = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            String locale = array.getString(i);
            entries.add(locale);
        }
        setLocales(entries);
    }

      /**
       * localized falls back to false when absent, and the earlier locale list is kept unless the
       * "locales" key exists.
       */
      public void fromJson(JSONObject obj) throws JSONException {

        setLocalized(obj.optBoolean("localized", false));
        setCurrentLocale(obj.optString("current_locale"));

        if (obj.has("locales")) {
            parseLocales(obj.getJSONArray("locales"));
        }
    }

    public void setLocalized(boolean localized) {
        this.localized = localized;
    }

    public List getLocales() {

        // Never returns null, so callers can iterate without a check.
        if(locales == null){
            return Collections.emptyList();
        }
        return this.locales;
    }

    /**
     * Adds to the given object and ignores a null one; unset locales or current locale are
     * omitted, while localized is always written.
     */
    public void toJson(JSONObject serializer) throws JSONException {

        if(serializer == null){
            return;
        }

        serializer.put("localized", localized);

        if(locales != null) {
            serializer.put("locales", locales);
        }

        if(currentLocale != null) {
            serializer.put("current_locale", currentLocale);
        }

    }

    public boolean isLocalized() {
        return localized;
    }
}
