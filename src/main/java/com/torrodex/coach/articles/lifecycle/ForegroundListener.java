/*
 * Told when an activity starts and when its foreground state changes.
 */
package com.torrodex.coach.articles.lifecycle;

import android.app.Activity;

public interface ForegroundListener {
	void onActivityStarted(Activity activity);
	void onForegroundChanged(Activity activity, boolean isActivityForeground);
}
