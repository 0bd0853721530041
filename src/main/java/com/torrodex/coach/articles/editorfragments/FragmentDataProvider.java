/*
 * Dagger factory that supplies a SportType for a fragment. get takes the current fragment from the
 * injected provider and passes it to provide, which asks
 * EditorFragmentLocator.INSTANCE.requireSettings for the value.
 */
package com.torrodex.coach.articles.editorfragments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.availability.SportType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentDataProvider implements Factory<SportType> {

    private final Provider<Fragment> fragmentProvider;

    public FragmentDataProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public SportType get() {
        // The fragment is fetched from the provider on every call, so this factory caches nothing
        // itself.
        return provide(fragmentProvider.get());
    }

    public static SportType provide(Fragment fragment) {
        // Returns the settings that EditorFragmentLocator holds for this fragment, passed through
        // Preconditions.checkNotNullFromProvides first.
        return Preconditions.checkNotNullFromProvides(EditorFragmentLocator.INSTANCE.requireSettings(fragment));
    }
}
