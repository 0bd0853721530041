/*
 * Injects a PictureValuesFragment by assigning a ValuesPresenter to its presenter29 field. The
 * static injectState does the assignment, and injectMembers feeds it a presenter from the
 * provider.
 */
package com.torrodex.coach.articles.picturevalues;

import com.torrodex.coach.presentation.settings.session.values.ValuesPresenter;

import com.torrodex.coach.presentation.overlay.values.PictureValuesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects field dependencies to the {@link PictureValuesFragment}.
 */
public final class FragmentMembersInjector implements MembersInjector<PictureValuesFragment> {

    private final Provider<ValuesPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<ValuesPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PictureValuesFragment instance) {
        // The provider is queried on every call, once per injected fragment.
        injectState(instance, presenterProvider.get());
    }

    public static void injectState(PictureValuesFragment instance, ValuesPresenter presenter) {
        // Overwrites any presenter already held in the field.
        instance.presenter29 = presenter;
    }
}
