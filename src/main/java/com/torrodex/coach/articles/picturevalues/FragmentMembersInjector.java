package com.torrodex.coach.articles.picturevalues;

import com.torrodex.coach.presentation.settings.session.values.ValuesPresenter;

import com.torrodex.coach.presentation.overlay.values.PictureValuesFragment;

import dagger.MembersInjector;

/**
 * Injects field dependencies to the {@link PictureValuesFragment}.
 */
public final class FragmentMembersInjector implements MembersInjector<PictureValuesFragment> {

    public static void injectState(PictureValuesFragment instance, ValuesPresenter presenter) {
        // This is a plain field write, with no check for null or for a value already set.
        instance.presenter29 = presenter;
    }
}
