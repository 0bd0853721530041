package com.torrodex.coach.articles.fragment4;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.injectedfragments.RecommendationsViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentProvider implements b<RecommendationsViewModel> {
 
    /**
     * Builds the value from FragmentModule's singleton for the given fragment and then passes it
     * through d.f.
     */
    public static RecommendationsViewModel provide(Fragment fragment) {
        return d.f(FragmentModule.INSTANCE.provideRecommendations(fragment));
    }
}
