/*
 * Supplies a String for injection by passing the Fragment from the injected provider to
 * ValueAccessModule.provideStringArgument, or directly through fromFragment.
 */
package com.torrodex.coach.articles.valueaccess;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StringArgsReader implements Provider<String> {
    private final Provider<Fragment> fragmentProvider;

    public StringArgsReader(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public String get() {
        return fromFragment(fragmentProvider.get());
    }
    public static String fromFragment(Fragment fragment) {
        // A null string from the module throws NullPointerException rather than being injected.
        return Preconditions.checkNotNullFromProvides(ValueAccessModule.INSTANCE.provideStringArgument(fragment));
    }
}
