package com.torrodex.coach.articles.fragment6;

/**
 * injectIfNeeded casts the generated component to this type.
 */
public interface FragmentInjector {

    void inject(HomeFragment fragment);
}
