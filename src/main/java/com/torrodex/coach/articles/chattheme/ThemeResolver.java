/*
 * Maps a color theme to a chat style resource. The light theme gets a light style and any other
 * theme gets a dark one, with custom-font variants chosen while the CUSTOM_FONT flag is on.
 */
package com.torrodex.coach.articles.chattheme;

import com.torrodex.coach.articles.common.ColorTheme;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.chat.R;

public abstract class ThemeResolver {

    private static int getCustomFontStyle(ColorTheme theme) {
        return theme == ColorTheme.InstabugColorThemeLight ? R.style.InstabugChatLight_CustomFont : R.style.InstabugChatDark_CustomFont;
    }

    public static int getStyle(ColorTheme theme) {
        // The flag is read on every call, so a change to it affects the next style returned.
        if (!FeatureFlags.isEnabled("CUSTOM_FONT")) {
            return theme == ColorTheme.InstabugColorThemeLight ? R.style.InstabugChatLight : R.style.InstabugChatDark;
        } else return getCustomFontStyle(theme);
    }
}
