package com.torrodex.coach.articles.fragmentvalues;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentStringProvider implements Factory<String> {

    public static String provide(Fragment fragment) {
        // Returns the title that TitleFragmentLocator holds for this fragment, passed through Preconditions.checkNotNullFromProvides
        // first.
        return Preconditions.checkNotNullFromProvides(TitleFragmentLocator.INSTANCE.requireTitle(fragment));
    }
}
