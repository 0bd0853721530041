package com.torrodex.coach.articles.screens;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;
import com.torrodex.coach.articles.sportchooser.SportChooserPresenter2;

public final class ScreenArgumentsResolver implements Provider<SportChooserPresenter2> {
    /**
     * Returns the fragment state from ArticleFragments as a SportChooserPresenter2, passed through
     * ProviderUtils.requireNonNull.
     */
    public static SportChooserPresenter2 resolveArguments(Fragment fragment) {
        return ProviderUtils.requireNonNull(ArticleFragments.INSTANCE.getFragmentState(fragment));
    }
}
