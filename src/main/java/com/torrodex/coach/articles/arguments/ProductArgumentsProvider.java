package com.torrodex.coach.articles.arguments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.catalog3.SessionsPresenter;
import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class ProductArgumentsProvider implements Provider<SessionsPresenter> {

    /**
     * Returns the SessionsPresenter from getProductArguments after it has passed through
     * ProviderUtils.requireArgument.
     */
    public static SessionsPresenter productArguments(Fragment fragment) {
        SessionsPresenter arguments = ArticleFragments.INSTANCE.getProductArguments(fragment);
        SessionsPresenter kargs = ProviderUtils.requireArgument(arguments);
        return kargs;
    }
}
