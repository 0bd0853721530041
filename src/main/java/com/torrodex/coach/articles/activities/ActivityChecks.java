/*
 * Tells whether the given activity is a HostActivity; a null activity gives false.
 */
package com.torrodex.coach.articles.activities;

import android.app.Activity;

import com.torrodex.coach.articles.core.HostActivity;

public abstract class ActivityChecks {

    public static boolean isHostActivity(Activity activity) {
        return activity instanceof HostActivity;
    }
}
