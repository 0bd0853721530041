/*
 * Gates and launches the in-app chat screen using the registered ChatPlugin and the
 * IN_APP_MESSAGING feature state. Chat counts as ready only when a plugin is registered, it
 * reports an available app context, and IN_APP_MESSAGING equals ENABLED. openChatScreen hands both
 * the readiness check and the activity start to TaskRunner, so the outcome depends on the state
 * when the task runs, not when the method is called.
 */
package com.torrodex.coach.articles.chat2;

import android.content.Context;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.inappnotification.ChatManager;
import com.torrodex.coach.articles.plugin.ChatPluginApi;
import com.torrodex.coach.articles.intents.ChatIntents;
import com.instabug.chat.ChatPlugin;

public class InAppChat {

    /**
     * Package-private alias for isChatReady, called from the deferred task in openChatScreen.
     */
    static boolean isChatEnabled() {
        return isChatReady();
    }

    public static void initChat() {
        ChatManager.getInstance().init(AppContextHolder.getApplicationContext());
    }

    private static boolean isInAppMessagingEnabled() {
        FeatureState inAppMessagingFeatureState = FeatureFlags.getFeatureState("IN_APP_MESSAGING");
        return inAppMessagingFeatureState == FeatureState.ENABLED;
    }

    private static boolean isChatReady() {
        // A null plugin lookup stays null through the cast and fails the first condition, so the
        // later calls are skipped.
        ChatPluginApi chatPlugin = (ChatPlugin) FeatureFlags.getPlugin(ChatPlugin.class);
        return chatPlugin != null && chatPlugin.isAppContextAvailable() && isInAppMessagingEnabled();
    }

    public static void openChatScreen() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (isChatEnabled()) {
                    // The plugin and its context are looked up again and null-checked inside the
                    // task, so a missing plugin or context skips the launch instead of throwing.
                    ChatPluginApi chatPlugin = (ChatPlugin) FeatureFlags.getPlugin(ChatPlugin.class);
                    if (chatPlugin != null) {
                        Context appContext = chatPlugin.getAppContext();
                        if (appContext != null) {
                            appContext.startActivity(ChatIntents.createChatIntent(appContext));
                        }
                    }
                }
            }
        });
    }

}
