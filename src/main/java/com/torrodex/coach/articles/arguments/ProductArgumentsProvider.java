/*
 * Gets a SessionsPresenter for a fragment from ArticleFragments.getProductArguments and returns it
 * after Dagger's requireArgument check.
 */
package com.torrodex.coach.articles.arguments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.catalog3.SessionsPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProductArgumentsProvider implements Provider<SessionsPresenter> {

    /**
     * Static, so callers need no instance of this provider.
     */
    public static SessionsPresenter productArguments(Fragment fragment) {
        SessionsPresenter arguments = ArticleFragments.INSTANCE.getProductArguments(fragment);
        SessionsPresenter kargs = Preconditions.requireArgument(arguments);
        return kargs;
    }
}
