/*
 * Implements PreferenceEntryFactory by keeping one SharedPreferences instance and wrapping it,
 * with each requested key and default, in a new SharedPreferenceEntry, so all entries it creates
 * share that store.
 */
package com.torrodex.coach.articles.preferences2;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public final class SharedPreferenceEntryFactory implements PreferenceEntryFactory {
   private final SharedPreferences preferences;

   public SharedPreferenceEntryFactory(SharedPreferences sharedPreferences) {
      this.preferences = sharedPreferences;
   }

   @Override
   public PreferenceProperty create(String key, Object defaultValue) {
      return new SharedPreferenceEntry(this.preferences, key, defaultValue);
   }
}
