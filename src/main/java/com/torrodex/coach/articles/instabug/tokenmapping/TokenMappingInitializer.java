/*
 * Switches the app over to a newly mapped token. It publishes true on TokenMappingEnabledSetting,
 * marks the token as mapped in SettingsStore, then resets the ContextStore so that it is rebuilt
 * from the new token.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import android.content.Context;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.settings.SettingsStore;
import com.torrodex.coach.articles.storage.ContextStore;

public final class TokenMappingInitializer {

    public static final TokenMappingInitializer INSTANCE = new TokenMappingInitializer();

    private TokenMappingInitializer() {
    }

    public final void enableTokenMapping() {
        TokenMappingEnabledSetting.INSTANCE.publish(true);

        SettingsStore.getInstance().setTokenMapped(true);

        /* Fetch application context */
        final Context context = AppContextHolder.getApplicationContext();
        // With no application context available the reset is skipped, but the event and setting
        // above have already been applied.
        if (context != null) {
            ContextStore.getInstance(context).reset();
        }
    }
}
