package com.torrodex.coach.articles.fragments2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.video.VideoCoachingViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class PageFragmentProvider implements b<VideoCoachingViewModel> {

    public static VideoCoachingViewModel get(Fragment fragment) {
        // The view model comes from FragmentPresenterProvider's lookup for this fragment.
        return d.f(FragmentPresenterProvider.INSTANCE.presenterFrom(fragment));
    }
}
