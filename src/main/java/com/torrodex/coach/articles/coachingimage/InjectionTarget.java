package com.torrodex.coach.articles.coachingimage;

/**
 * Used by HiltFragment.injectOnce, which casts the generated component to this type.
 */
public interface InjectionTarget {
    void inject(CoachingImageFragment coachingImageFragment);
}
