package com.torrodex.coach.articles.fragment8;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.dashboard3.MainDashboardPresenter;
import dagger.internal.Preconditions;

public final class FragmentProvider implements dagger.internal.Factory<MainDashboardPresenter> {

    /**
     * Looks up the presenter held for the given fragment and returns it after passing it through
     * Preconditions.checkNotNullFromProvides.
     */
    public static MainDashboardPresenter provide(Fragment targetFragment) {
        return Preconditions.checkNotNullFromProvides(FragmentPresenterAccessor.INSTANCE.presenterOf(targetFragment));
    }
}
