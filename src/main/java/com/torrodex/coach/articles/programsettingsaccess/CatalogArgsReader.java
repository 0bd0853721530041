/*
 * Supplies a PlanSettingsPresenter for injection by passing the Fragment from the injected
 * provider to ProgramSettingsAccessModule.providePlanSettingsPresenter; fromFragment does the same
 * for a Fragment already at hand.
 */
package com.torrodex.coach.articles.programsettingsaccess;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.plan.PlanSettingsPresenter;

public final class CatalogArgsReader implements Provider<PlanSettingsPresenter> {
    private final Provider<Fragment> fragmentProvider;

    public CatalogArgsReader(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public PlanSettingsPresenter get() {
        return fromFragment(fragmentProvider.get());
    }

    public static PlanSettingsPresenter fromFragment(Fragment fragment) {
        // A null presenter from the module throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(ProgramSettingsAccessModule.INSTANCE.providePlanSettingsPresenter(fragment));
    }
}
