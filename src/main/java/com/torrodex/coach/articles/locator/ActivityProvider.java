/*
 * Looks up the ToolbarPresenter that PresenterLocator holds for an activity; Dagger's checkNotNull
 * throws NullPointerException instead of returning null when none is found.
 */
package com.torrodex.coach.articles.locator;

import android.app.Activity;

import com.torrodex.coach.articles.main.ToolbarPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityProvider implements Provider<ToolbarPresenter> {
    public static ToolbarPresenter fromActivity(Activity activity) {
        return Preconditions.checkNotNull(PresenterLocator.instance.presenterOf(activity));
    }
}
