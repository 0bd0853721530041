package com.torrodex.coach.articles.targetzone;

/**
 * HiltFragment casts generatedComponent() to this type; another type throws ClassCastException.
 */
public interface FragmentInjector {
    void inject(TargetZoneFragment fragment);
}
