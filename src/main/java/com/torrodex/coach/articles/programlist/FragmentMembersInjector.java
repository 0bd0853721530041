/*
 * Sets a ProgramsHomeFragment's presenter field from a provider, asking the provider for a
 * presenter on each injectMembers call.
 */
package com.torrodex.coach.articles.programlist;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ProgramsHomeFragment> {
    private final Provider<CoachingSettingsPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<CoachingSettingsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProgramsHomeFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so the presenter field can be assigned directly without a provider; it only writes
     * the field.
     */
    public static void injectPresenter(ProgramsHomeFragment instance, CoachingSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
