/*
 * Picks the bug-reporting style resource for a color theme, and uses the custom-font variants when
 * the CUSTOM_FONT feature flag is available.
 */
package com.torrodex.coach.articles.bugreport2;

import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.theme.ColorTheme;
import com.instabug.bug.R;

public abstract class BugReportingTheme {
    public static int getThemeStyle(ColorTheme theme) {
        if (!FeatureFlags.isFeatureAvailable("CUSTOM_FONT"))  {
            // Only the light theme gets the light style; every other value, null included, falls
            // through to the dark style.
            if (theme == ColorTheme.InstabugColorThemeLight) {
                return R.style.InstabugBugReportingLight;
            } else {
                return R.style.InstabugBugReportingDark;
            }
        } else  {
            return getCustomFontStyle(theme);
        }
    }

    /**
     * Applies the same light-or-dark split as the plain branch, so both paths treat an unknown or
     * null theme as dark.
     */
    private static int getCustomFontStyle(ColorTheme theme) {
        if (theme == ColorTheme.InstabugColorThemeLight) {
            return R.style.InstabugBugReportingLight_CustomFont;
        } else {
            return R.style.InstabugBugReportingDark_CustomFont;
        }
    }
}
