package com.torrodex.coach.articles.fragment8;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.dashboard3.MainDashboardPresenter;
import com.torrodex.coach.articles.x11.d;

public final class FragmentProvider implements com.torrodex.coach.articles.x11.b<MainDashboardPresenter> {

    /**
     * Looks up the presenter held for the given fragment and returns it after passing it through
     * d.f.
     */
    public static MainDashboardPresenter provide(Fragment targetFragment) {
        return d.f(FragmentPresenterAccessor.INSTANCE.presenterOf(targetFragment));
    }
}
