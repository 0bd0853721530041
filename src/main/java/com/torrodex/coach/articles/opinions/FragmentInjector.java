package com.torrodex.coach.articles.opinions;

/**
 * The generated component must implement this; injectIfNeeded casts generatedComponent() to it.
 */
public interface FragmentInjector {
    void inject(OpinionsFragment fragment);
}
