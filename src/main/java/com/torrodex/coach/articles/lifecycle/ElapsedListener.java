/*
 * Receives one long elapsed value through onElapsed.
 */
package com.torrodex.coach.articles.lifecycle;

public interface ElapsedListener {
	void onElapsed(long elapsed);
}
