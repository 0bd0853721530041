package com.torrodex.coach.articles.lifecycle;

import android.app.Activity;

/**
 * An implementer must support both naming paths: from the activity and from the caller.
 */
public interface ScreenTracker {

	/**
	 * register tracking name for activity
	 *
	 * @param activity target activity
	 */
	void trackScreen(Activity activity);

	/**
	 * Set current screen name from caller
	 *
	 * @param name tracking name
	 */
	void trackScreenName(String name);
}
