/*
 * Factory-style accessor that takes the VideoCoachingViewModel for a fragment from
 * FragmentPresenterProvider and throws if that lookup gives null.
 */
package com.torrodex.coach.articles.fragments2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.video.VideoCoachingViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageFragmentProvider implements Factory<VideoCoachingViewModel> {

    public static VideoCoachingViewModel get(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(FragmentPresenterProvider.INSTANCE.presenterFrom(fragment));
    }
}
