/*
 * Supplies a SumUpStateSource for a fragment by asking the shared FragmentComponents instance
 * through getParentComponent, and Preconditions.checkNotNull throws a NullPointerException if that
 * lookup returns null.
 */
package com.torrodex.coach.articles.fragmentcomponent;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.sumupstats.SumUpStateSource;

public final class SumUpStateSourceProvider implements Provider<SumUpStateSource> {

    public static SumUpStateSource provide(Fragment fragment) {
        SumUpStateSource stateSource = FragmentComponents.INSTANCE.getParentComponent(fragment);
        return Preconditions.checkNotNull(stateSource);
    }
}
