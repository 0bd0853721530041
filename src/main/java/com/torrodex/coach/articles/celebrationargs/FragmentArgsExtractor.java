package com.torrodex.coach.articles.celebrationargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.celebration.CelebrationViewModel;
import com.torrodex.coach.articles.x11.d;

public final class FragmentArgsExtractor implements com.torrodex.coach.articles.x11.b<CelebrationViewModel> {
    public static CelebrationViewModel extractArgs(Fragment fragment) {
        // Returns the state stored for the fragment as a CelebrationViewModel; it pairs with
        // StringArgumentExtractor.
        return d.f(FragmentTagAccessor.INSTANCE.getFragmentState(fragment));
    }
}
