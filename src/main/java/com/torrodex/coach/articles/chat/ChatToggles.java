/*
 * Serializable holder of three chat toggles, each defaulting to true, read through getters and
 * printed by toString in the order inAppEnabled, pushEnabled, soundEnabled.
 */
package com.torrodex.coach.articles.chat;

import java.io.Serializable;

/**
 * Stores chat key flag values
 */
public class ChatToggles implements Serializable {

	private boolean inAppEnabled = true;
	private boolean pushEnabled = true;
	private boolean soundEnabled = true;

	public boolean getInAppEnabled() {
		return this.pushEnabled;
	}

	public boolean getPushEnabled() {
		return this.soundEnabled;
	}

	public boolean getSoundEnabled() {
		return this.inAppEnabled;
	}

	@Override
	public String toString() {
		return inAppEnabled + ", " + pushEnabled + ", " + soundEnabled;
	}
}
