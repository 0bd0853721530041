package com.torrodex.coach.articles.editorfragments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.sportchoice2.SportChoiceViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentSyncProvider implements b<SportChoiceViewModel> {

    public static SportChoiceViewModel provide(Fragment fragment) {
        // Returns the metrics that EditorFragmentLocator holds for this fragment, passed through
        // d.f before returning.
        return d.f(EditorFragmentLocator.INSTANCE.requireMetrics(fragment));
    }
}
