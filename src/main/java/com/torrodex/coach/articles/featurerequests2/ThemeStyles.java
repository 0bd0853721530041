/*
 * Picks the feature-request theme style: the custom-font light or dark variant when the
 * custom-font feature is available, otherwise the plain one. Only the light theme maps to light;
 * every other value, null included, gets dark.
 */
package com.torrodex.coach.articles.featurerequests2;

import com.torrodex.coach.articles.featureflags.FeatureFlags;
import com.torrodex.coach.articles.settings.ColorTheme;
import com.instabug.featuresrequest.R;

public abstract class ThemeStyles {
    private static int getFontStyle(final ColorTheme theme) {
        if (theme == ColorTheme.InstabugColorThemeLight) {
            return R.style.IbFrLight_CustomFont;
        }
        return R.style.IbFrDark_CustomFont;
    }

    public static int getThemeStyle(final ColorTheme theme) {
        if (FeatureFlags.isFeatureAvailable("CUSTOM_FONT")) {
            return getFontStyle(theme);
        }
        if (theme == ColorTheme.InstabugColorThemeLight) {
            return R.style.IbFrLight;
        }
        return R.style.IbFrDark;
    }
}
