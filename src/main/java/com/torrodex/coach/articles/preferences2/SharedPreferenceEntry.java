/*
 * Binds a PreferenceProperty, which receives the key and default value, to the SharedPreferences
 * instance given at construction; getPreferences returns that same instance.
 */
package com.torrodex.coach.articles.preferences2;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public final class SharedPreferenceEntry extends PreferenceProperty {
   private final SharedPreferences preferences;

   public SharedPreferenceEntry(SharedPreferences sharedPreferences, String key, Object defaultValue) {
      super(key, defaultValue);
      this.preferences = sharedPreferences;
   }

   @Override
   public SharedPreferences getPreferences() {
      return this.preferences;
   }
}
