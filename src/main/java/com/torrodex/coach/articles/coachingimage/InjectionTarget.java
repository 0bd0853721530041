/*
 * HiltFragment casts its generated component to this to inject the fragment.
 */
package com.torrodex.coach.articles.coachingimage;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment;

public interface InjectionTarget {
    void inject(CoachingImageFragment coachingImageFragment);
}
