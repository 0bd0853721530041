/*
 * Callbacks for app foreground and background changes, session start and end, and each screen
 * lifecycle step. Most screen callbacks pass the Activity and a TimeReference. Others pass a
 * duration, a focus flag, or a named event or timing with long values.
 */
package com.torrodex.coach.articles.lifecycle;

import android.app.Activity;
import com.torrodex.coach.articles.app.launch.TimeReference;

public interface ActivityEventListener {
	void onAppForeground();

	void onAppBackground();

	void onScreenOpened(Activity activity, TimeReference ref);

	void onScreenClosed(Activity activity, TimeReference ref);

	void onSessionStart();

	void onScreenStarted(Activity activity, TimeReference ref);

	void onScreenResumed(Activity activity, TimeReference ref);

	void onScreenPaused(Activity activity, TimeReference ref);

	void onScreenStopped(Activity activity, TimeReference ref);

	void onSessionEnd();

	/**
	 * diff is a long amount for the given activity.
	 */
	void onScreenDuration(Activity activity, long diff);

	void onActivityForegroundChanged(Activity activity, boolean hasFocus);

	void onScreenCreated(Activity activity, TimeReference ref);

	void onScreenSaved(Activity activity, TimeReference ref);

	void onScreenDestroyed(Activity activity, TimeReference ref);

	void onScreenRestarted(Activity activity, TimeReference ref);

	/**
	 * Reports an event named name with one long value.
	 */
	void onScreenEvent(Activity activity, long low, String name);

	/**
	 * Reports a timing named name with two long values, low and high.
	 */
	void onScreenTiming(Activity activity, String name, long low, long high);
}
