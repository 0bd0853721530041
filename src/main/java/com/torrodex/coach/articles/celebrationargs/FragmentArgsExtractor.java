package com.torrodex.coach.articles.celebrationargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.celebration.CelebrationViewModel;
import dagger.internal.Preconditions;

public final class FragmentArgsExtractor implements dagger.internal.Factory<CelebrationViewModel> {
    public static CelebrationViewModel extractArgs(Fragment fragment) {
        // Returns the state stored for the fragment as a CelebrationViewModel; it pairs with
        // StringArgumentExtractor.
        return Preconditions.checkNotNullFromProvides(FragmentTagAccessor.INSTANCE.getFragmentState(fragment));
    }
}
