package com.torrodex.coach.articles.locator;

import android.app.Activity;

import com.torrodex.coach.articles.main.ToolbarPresenter;
import com.torrodex.coach.articles.injection.Provider;
import com.torrodex.coach.articles.injection.ProviderUtils;

public final class ActivityProvider implements Provider<ToolbarPresenter> {
    /**
     * Static lookup keyed by the activity instance; the locator's result passes through
     * checkNotNull before returning.
     */
    public static ToolbarPresenter fromActivity(Activity activity) {
        return ProviderUtils.checkNotNull(PresenterLocator.instance.presenterOf(activity));
    }
}
