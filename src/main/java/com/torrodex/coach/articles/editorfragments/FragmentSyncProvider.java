/*
 * Dagger factory that supplies a SportChoiceViewModel for a fragment. get takes the current
 * fragment from the injected provider and hands it to provide, which looks the value up through
 * EditorFragmentLocator.INSTANCE.requireMetrics.
 */
package com.torrodex.coach.articles.editorfragments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.sportchoice2.SportChoiceViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentSyncProvider implements Factory<SportChoiceViewModel> {

    private final Provider<Fragment> fragmentProvider;

    public FragmentSyncProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public SportChoiceViewModel get() {
        // The fragment is fetched from the provider on every call, so the result reflects
        // whichever fragment the provider currently returns.
        return provide(fragmentProvider.get());
    }

    public static SportChoiceViewModel provide(Fragment fragment) {
        // Returns the metrics that EditorFragmentLocator holds for this fragment, passed through
        // Preconditions.checkNotNullFromProvides before returning.
        return Preconditions.checkNotNullFromProvides(EditorFragmentLocator.INSTANCE.requireMetrics(fragment));
    }
}
