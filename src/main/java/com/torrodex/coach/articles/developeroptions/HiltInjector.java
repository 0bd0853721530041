package com.torrodex.coach.articles.developeroptions;

/**
 * HiltSupportFragment casts generatedComponent() to this type; another type throws
 * ClassCastException.
 */
public interface HiltInjector {
    void inject(DebugSdkInfoFragment fragment);
}
