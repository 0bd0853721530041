/*
 * Provides the string that SportFragmentAccessor.sportTitle returns for a fragment, throwing
 * NullPointerException instead of injecting null.
 */
package com.torrodex.coach.articles.fragmentargs;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentStringProvider implements Factory<String> {
    public static String provideString(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(SportFragmentAccessor.INSTANCE.sportTitle(fragment));
    }
}
