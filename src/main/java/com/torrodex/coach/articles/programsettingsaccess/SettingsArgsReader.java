package com.torrodex.coach.articles.programsettingsaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments;

public final class SettingsArgsReader implements Provider<ProgramSettingsArguments> {
    /**
     * Each call asks the module again with this fragment; the arguments object is not cached here.
     */
    public static ProgramSettingsArguments fromFragment(Fragment fragment) {
        return ProviderUtils.unwrap(ProgramSettingsAccessModule.INSTANCE.provideArguments(fragment));
    }
}
