package com.torrodex.coach.articles.chat;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.core.ChatConfig;
import com.torrodex.coach.articles.core.FeatureState;

/**
 * Manager that contains all the chat related data needed to be accessible across all the library as on API level
 * like flag value or callback.
 */
public class ChatManager {

	/**
	 * Created lazily by getInstance and set to null by reset; both are synchronized on the class,
	 * so creation and reset never interleave.
	 */
	private static ChatManager instance;
	private Runnable callback;
	private String chatToken;
	private ChatToggles flags;
	private boolean configured = false;

	/**
	 * Setting chat flags to their default values
	 */
	private ChatManager() {
		FeatureState state = FeatureState.ENABLED;
		flags = new ChatToggles();
	}

	/**
	 * @return instance of chat manager or create one if not initialised
	 */
	synchronized static ChatManager getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Creates a new chat manager instance
	 */
	private static void createInstance() {
		instance = new ChatManager();
	}

	/**
	 * Drops the current chat manager instance
	 */
	@SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
	public synchronized static void reset() {
		instance = null;
	}

	ChatToggles getFlags() {
		return flags;
	}

	public ChatConfig getConfig() {
		return null;
	}

	String getChatToken() {
		return chatToken;
	}

	Runnable getCallback() {
		return callback;
	}

	public boolean isConfigured() {
		return configured;
	}

}
