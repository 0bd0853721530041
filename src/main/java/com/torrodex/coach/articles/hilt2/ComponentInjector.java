package com.torrodex.coach.articles.hilt2;

public interface ComponentInjector {
    /**
     * Called from HiltFragment.injectIfNeeded with the fragment cast to SumUpFragment.
     */
    void inject(SumUpFragment sumUpFragment);
}
