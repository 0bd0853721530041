package com.torrodex.coach.articles.controlleraccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hilt5.HomeViewLogViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TraceArgsReader implements Provider<HomeViewLogViewModel> {
    /**
     * Each call goes back to the module with the given fragment; this class caches nothing.
     */
    public static HomeViewLogViewModel fromFragment(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ControllerAccessModule.INSTANCE.provideViewModel(fragment));
    }
}
