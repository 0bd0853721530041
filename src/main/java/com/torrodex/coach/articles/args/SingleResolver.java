/*
 * Dagger factory producing a ProgramSessionPresenter for a fragment: get() pulls the fragment from
 * the injected provider on every call and hands it to resolveSingle, which asks
 * ProgramSessionAccessor.INSTANCE and rejects a null result.
 */
package com.torrodex.coach.articles.args;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionPresenter;

public final class SingleResolver implements dagger.internal.Factory<ProgramSessionPresenter> {
    private final javax.inject.Provider<Fragment> fragmentProvider;

    public SingleResolver(javax.inject.Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ProgramSessionPresenter get() {
        return resolveSingle(fragmentProvider.get());
    }
    /**
     * Static entry point usable without a factory instance; nothing is cached, so each call
     * queries the accessor again.
     */
    public static ProgramSessionPresenter resolveSingle(Fragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ProgramSessionAccessor.INSTANCE.getProgramSessionPresenter(fragment));
    }
}
