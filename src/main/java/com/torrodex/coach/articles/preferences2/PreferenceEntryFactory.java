/*
 * Declares how a PreferenceProperty is built from a key and default value.
 */
package com.torrodex.coach.articles.preferences2;

import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public interface PreferenceEntryFactory {
   PreferenceProperty create(String key, Object defaultValue);
}
