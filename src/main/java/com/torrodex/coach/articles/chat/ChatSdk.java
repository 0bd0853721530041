/*
 * Static facade that routes chat calls to two singletons: ChatManager for toggles, token,
 * callback, config and configured state, and ChatSettingsStore for cached id, last update, unread
 * count, readiness and the enabled and visible flags. ChatManager is created on first access,
 * while the store is initialised from the chat SharedPreferences through restoreState. reset drops
 * the manager and releases the store together.
 */
package com.torrodex.coach.articles.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torrodex.coach.articles.core.ChatConfig;
import com.torrodex.coach.articles.exception.ExecutorProvider;

public abstract class ChatSdk {

	static final String PREF_NAME = "instabug_chat";

	public static SharedPreferences getChatPreferences(Context context) {
		return ExecutorProvider.getSharedPreferences(context, PREF_NAME);
	}

	public static ChatToggles getChatFlags() {
		return ChatManager.getInstance().getFlags();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static long getCachedId() {
		return ChatSettingsStore.getInstance().getCachedId();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static void setCachedId(long id) {
		ChatSettingsStore.getInstance().setCachedId(id);
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static long getLastUpdate() {
		return ChatSettingsStore.getInstance().getLastUpdate();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static int getUnreadCount() {
		return ChatSettingsStore.getInstance().getUnreadCount();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static void setCachedCount(long count) {
		ChatSettingsStore.getInstance().setCachedCount(count);
	}

	public static String getChatToken() {
		return ChatManager.getInstance().getChatToken();
	}

	public static Runnable getCallback() {
		return ChatManager.getInstance().getCallback();
	}

	/**
	 * After this, ChatManager is rebuilt lazily with default toggles on its next access, while
	 * within this class the store is set up again only through restoreState.
	 */
	public static void reset() {
		ChatManager.reset();
		ChatSettingsStore.release();
	}

	public static void restoreState(Context context) {
		ChatSettingsStore.init(getChatPreferences(context));
	}

	public static ChatConfig getChatConfig() {
		return ChatManager.getInstance().getConfig();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static boolean isReady() {
		return ChatSettingsStore.getInstance().isReady();
	}

	public static boolean isConfigured() {
		return ChatManager.getInstance().isConfigured();
	}

	/**
	 * The three getters together read all three toggle fields, so this is true when at least one
	 * field is true; with the defaults it returns true.
	 */
	public static boolean hasAnyFlag() {
		ChatToggles flags = getChatFlags();
		return flags.getSoundEnabled() || flags.getInAppEnabled() || flags.getPushEnabled();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static boolean isChatEnabled() {
		return ChatSettingsStore.getInstance().isChatEnabled();
	}

	@SuppressLint("NULL_DEREFERENCE")
	public static boolean isChatVisible() {
		return ChatSettingsStore.getInstance().isChatVisible();
	}
}
