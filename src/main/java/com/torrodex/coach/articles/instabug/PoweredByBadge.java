/*
 * Controls a badge inside a view, made of a container with a logo ImageView and a TextView. What
 * it shows depends on the WHITE_LABELING feature state and on whether SdkFacade has a screenshot.
 * When white-labeled with a screenshot, the logo is replaced by a bitmap that depends on the theme
 * and the text is hidden. The color helpers tint the logo and text, picking a color resource from
 * the light or dark theme, and do nothing when white-labeled. Every public entry point returns
 * early on a null view or on missing child views.
 */
package com.torrodex.coach.articles.instabug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.core.ColorTheme;
import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.library.R;

public final class PoweredByBadge {

    /**
     * This is the single shared instance that the static methods use for their instance calls.
     */
    public static final PoweredByBadge INSTANCE = new PoweredByBadge();

    private PoweredByBadge() {}

    /**
     * The light theme uses the screenshot bitmap and the dark theme the overlay bitmap; any other
     * theme gives null.
     */
    private final Bitmap getWatermarkBitmap() {
        if (AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeLight) {
            return SdkFacade.getInstance().getScreenshot();
        }
        return AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeDark
                ? SdkFacade.getInstance().getOverlayBitmap()
                : null;
    }

    @com.torrodex.coach.articles.z41.b
    public static final void updateBadge(View badgeView) {
        // The badge is hidden only when white-labeled and no screenshot exists. In every other
        // case it is shown, including white-labeled with a screenshot.
        if (INSTANCE.isWhiteLabeled() && !SdkFacade.getInstance().hasScreenshot()) {
            if (badgeView != null) {
                INSTANCE.hideBadge(badgeView);
            }
        } else if (badgeView != null) {
            INSTANCE.showBadge(badgeView);
        }
    }

    @com.torrodex.coach.articles.z41.b
    public static final void applyBadgeColor(View badgeView, int color) {
        LinearLayout container;
        if (INSTANCE.isWhiteLabeled()) {
            return;
        }
        if (badgeView == null) {
            container = null;
        } else {
            container = (LinearLayout) badgeView.findViewById(R.id.instabug_pbi_container);
        }
        if (container == null) {
            return;
        }
        // 8 is View.GONE and 4 is View.INVISIBLE, so a container that is not shown is left
        // untinted.
        if (container.getVisibility() != 8 && container.getVisibility() != 4) {
            ImageView imageView = (ImageView) badgeView.findViewById(R.id.image_instabug_logo);
            if (imageView == null) {
                return;
            }
            TextView textView = (TextView) badgeView.findViewById(R.id.text_view_pb);
            if (textView == null) {
                return;
            }
            // SRC_ATOP paints the color over the logo's opaque pixels, so the logo keeps its
            // shape.
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            textView.setTextColor(color);
        }
    }

    @com.torrodex.coach.articles.z41.b
    public static final void applyThemeColor(View badgeView, Integer themeWhiteColor, Integer themeBlackColor) {
        Context context;
        if (INSTANCE.isWhiteLabeled()) {
            return;
        }
        if (badgeView == null) {
            context = null;
        } else {
            context = badgeView.getContext();
        }
        if (context == null) {
            return;
        }
        Integer hideColor;
        // The colors are resource ids resolved through ContextCompat. For example, a light theme
        // with themeWhiteColor set uses it, while a light theme with only themeBlackColor set
        // returns without tinting.
        if (AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeLight && themeWhiteColor != null) {
            hideColor = themeWhiteColor;
        } else if (AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeDark && themeBlackColor != null) {
            hideColor = themeBlackColor;
        } else {
            return;
        }
        applyBadgeColor(badgeView, androidx.core.content.ContextCompat.getColor(context, hideColor));
    }

    @com.torrodex.coach.articles.z41.b
    private static final void hideBadge(View badgeView) {
        LinearLayout container = (LinearLayout) badgeView.findViewById(R.id.instabug_pbi_container);
        if (container == null) {
            return;
        }
        container.setVisibility(8);
    }

    /**
     * True only when the state is exactly ENABLED; any other state counts as not white-labeled.
     */
    private final boolean isWhiteLabeled() {
        return FeatureFlags.getFeatureState("WHITE_LABELING") == FeatureState.ENABLED;
    }

    @com.torrodex.coach.articles.z41.b
    private static final void showBadge(View badgeView) {
        LinearLayout container = (LinearLayout) badgeView.findViewById(R.id.instabug_pbi_container);
        if (container == null) {
            return;
        }
        ImageView imageView = (ImageView) badgeView.findViewById(R.id.image_instabug_logo);
        if (imageView == null) {
            return;
        }
        TextView textView = (TextView) badgeView.findViewById(R.id.text_view_pb);
        if (textView == null) {
            return;
        }
        Context context = badgeView.getContext();
        if (context == null) {
            return;
        }
        // 0 is View.VISIBLE. The container is shown first and then filled either with the branded
        // logo and text or with the watermark bitmap.
        container.setVisibility(0);
        if (!INSTANCE.isWhiteLabeled()) {
            imageView.setImageResource(R.drawable.ibg_core_ic_instabug_logo);
            textView.setText(ResourceUtils.getLocalizedString(FeatureFlags.getLocale(context), R.string.instabug_str_powered_by_instabug, context));
        } else if (SdkFacade.getInstance().hasScreenshot()) {
            imageView.setImageBitmap(INSTANCE.getWatermarkBitmap());
            // In the watermark case only the image remains, with the text view set to GONE.
            textView.setVisibility(8);
        }
    }

}
