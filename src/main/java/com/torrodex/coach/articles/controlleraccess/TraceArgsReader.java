package com.torrodex.coach.articles.controlleraccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hilt5.HomeViewLogViewModel;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class TraceArgsReader implements Provider<HomeViewLogViewModel> {
    /**
     * Each call goes back to the module with the given fragment; this class caches nothing.
     */
    public static HomeViewLogViewModel fromFragment(Fragment fragment) {
        return ProviderUtils.unwrap(ControllerAccessModule.INSTANCE.provideViewModel(fragment));
    }
}
