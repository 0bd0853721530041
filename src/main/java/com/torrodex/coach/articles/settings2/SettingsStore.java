/*
 * Declares a store for a FatalHangReport settings object: set a key, read, save and clear it
 * through a Context, and apply it.
 */
package com.torrodex.coach.articles.settings2;

import android.content.Context;

import com.torrodex.coach.articles.util2.FatalHangReport;

public interface SettingsStore {

	void setKey(String key);

	FatalHangReport getSettings(Context context);

	void saveSettings(FatalHangReport data, Context context);

	void clearSettings(Context context);

	void applySettings(FatalHangReport data);
}
