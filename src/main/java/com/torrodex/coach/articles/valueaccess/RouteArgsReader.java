package com.torrodex.coach.articles.valueaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.advicelist.AdvicePresenter;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class RouteArgsReader implements Provider<AdvicePresenter> {
    /**
     * Resolves through the module with this fragment on every call; no result is kept here.
     */
    public static AdvicePresenter fromFragment(Fragment fragment) {
        return ProviderUtils.unwrap(ValueAccessModule.INSTANCE.provideAdvicePresenter(fragment));
    }
}
