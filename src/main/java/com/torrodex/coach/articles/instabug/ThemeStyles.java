/*
 * Maps a color theme to an SDK style resource, choosing the custom-font variant when the
 * CUSTOM_FONT feature is enabled.
 */
package com.torrodex.coach.articles.instabug;

import com.torrodex.coach.articles.core.ColorTheme;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.library.R;

public class ThemeStyles
{

    /**
     * Any theme other than Light, including null, falls through to the dark custom-font style.
     */
    private static int customFontStyle(ColorTheme theme) {
        if (theme == ColorTheme.InstabugColorThemeLight) {
            return R.style.InstabugSdkTheme_Light_CustomFont;
        } else {
            return R.style.InstabugSdkTheme_Dark_CustomFont;
        }
    }

    public static int getThemeStyle(ColorTheme theme)
    {
        int themeResId;
        if (!FeatureFlags.isFeatureEnabled("CUSTOM_FONT")) {
            // The same fallback applies here, so any theme other than Light gets the dark style.
            if (theme == ColorTheme.InstabugColorThemeLight) {
                themeResId = R.style.InstabugSdkTheme_Light;
            } else {
                themeResId = R.style.InstabugSdkTheme_Dark;
            }
        } else {
            themeResId = customFontStyle(theme);
        }

        return themeResId;
    }
}
