package com.torrodex.coach.articles.fragmentaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.fragmentbase.HeightViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static entry point, so callers resolve the view model without holding a factory instance.
 */
public final class FragmentFactory implements Factory<HeightViewModel> {

    /**
     * Resolves the {@link HeightViewModel} for the given {@link Fragment}.
     *
     * @param fragment The fragment to resolve it from.
     * @return The resolved {@link HeightViewModel}.
     */
    public static HeightViewModel fromFragment(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(FragmentLookup.INSTANCE.resolve(fragment));
    }

}
