/*
 * Single static helper with no state; each call reads the device type, orientation and font scale
 * from the activity again.
 */
package com.torrodex.coach.articles.surveys2;

import android.app.Activity;

import com.torrodex.coach.articles.device.DeviceInfo;
import com.torrodex.coach.articles.instabug.DimensionUtils;
import com.torrodex.coach.articles.instabug.ScreenUtils2;
import com.torrodex.coach.articles.viewer.Level;

public abstract class SurveyTextSizes {

    // Percentage of the base size chosen by level, device type and orientation, then scaled by the user's font scale
    public static int getTextSize(Activity activity, Level level) {
        int baseSize = DimensionUtils.getBaseSize(activity);
        int textPercentage;
        // level must not be null, because switching on a null enum throws NullPointerException.
        // Any level other than PRIMARY and SECONDARY takes the default branch.
        switch (level) {
            case PRIMARY:
                if (DeviceInfo.isTablet(activity)) {
                    textPercentage = ScreenUtils2.isPortrait(activity) ? 60 : 45;
                } else {
                    textPercentage = ScreenUtils2.isPortrait(activity) ? 75 : 52;
                }
                break;
            case SECONDARY:
                textPercentage = DeviceInfo.isTablet(activity) ? 80 : ScreenUtils2.isPortrait(activity) ? 95 : 88;
                break;
            default:
                if (ScreenUtils2.isPortrait(activity)) {
                    textPercentage = DeviceInfo.isTablet(activity) ? 40 : 45;
                } else {
                    textPercentage = DeviceInfo.isTablet(activity) ? 25 : 38;
                }
                break;
        }
        float fontScaleFactor = activity.getResources().getConfiguration().fontScale;
        // baseSize * textPercentage / 100 is integer division, so it truncates before the font
        // scale is applied. For example, base 33 at 75% gives 2475 / 100 = 24, times 1.15 gives
        // 27.6, which is cast down to 27.
        return (int) (baseSize * textPercentage / 100 * fontScaleFactor);
    }
}
