/*
 * Dagger provision helper for a fragment's SportType; a null from the accessor makes
 * checkNotNullFromProvides throw, so the provided value is never null.
 */
package com.torrodex.coach.articles.fragmentdeps;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.availability.SportType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SportType that CoachFragmentAccessor.coachConfig returns for the fragment.
 */
public final class FragmentLoggerProvider implements Factory<SportType> {
    public static SportType provideLogger(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(CoachFragmentAccessor.INSTANCE.coachConfig(fragment));
    }
}
