/*
 * Reads a fragment's SportChooserPresenter2 through ArticleFragments' fragment-state lookup.
 * Dagger's check throws NullPointerException if the result is null.
 */
package com.torrodex.coach.articles.screens;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.sportchooser.SportChooserPresenter2;

public final class ScreenArgumentsResolver implements Provider<SportChooserPresenter2> {
    public static SportChooserPresenter2 resolveArguments(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getFragmentState(fragment));
    }
}
