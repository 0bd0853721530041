/*
 * Supplies ProgramSettingsArguments for injection by passing the Fragment from the injected
 * provider to ProgramSettingsAccessModule.provideArguments; fromFragment serves callers that
 * already hold the Fragment.
 */
package com.torrodex.coach.articles.programsettingsaccess;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments;

public final class SettingsArgsReader implements Provider<ProgramSettingsArguments> {
    private final Provider<Fragment> fragmentProvider;

    public SettingsArgsReader(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ProgramSettingsArguments get() {
        // The Fragment provider is asked on every get(); no Fragment or result is kept between
        // calls.
        return fromFragment(fragmentProvider.get());
    }

    public static ProgramSettingsArguments fromFragment(Fragment fragment) {
        // A null from provideArguments throws NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(ProgramSettingsAccessModule.INSTANCE.provideArguments(fragment));
    }
}
