/*
 * Fills a ProgramSettingsFragment's presenter field. injectMembers draws one presenter from the
 * stored provider and passes it to the static injectSettingsDependency, which assigns it directly
 * to the fragment.
 */
package com.torrodex.coach.articles.plan;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsFragment;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsPresenter;

public final class CatalogMembersInjector implements MembersInjector<ProgramSettingsFragment> {

    /**
     * The provider is held instead of a presenter, so each injectMembers call fetches a value at
     * injection time.
     */
    private final Provider<ProgramSettingsPresenter> programSettingsMainPresenterProvider;

    public CatalogMembersInjector(Provider<ProgramSettingsPresenter> programSettingsMainPresenterProvider) {
        this.programSettingsMainPresenterProvider = programSettingsMainPresenterProvider;
    }

    @Override
    public void injectMembers(ProgramSettingsFragment instance) {
        injectSettingsDependency(instance, programSettingsMainPresenterProvider.get());
    }

    /**
     * Sets the presenter on the given fragment.
     *
     * @param instance the fragment receiving the presenter
     */
    public static void injectSettingsDependency(ProgramSettingsFragment instance,
            ProgramSettingsPresenter programSettingsMainPresenter) {
        // Overwrites any presenter already on the fragment, with no null check.
        instance.programSettingsMainPresenter = programSettingsMainPresenter;
    }
}
