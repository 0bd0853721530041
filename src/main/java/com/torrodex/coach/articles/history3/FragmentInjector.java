package com.torrodex.coach.articles.history3;

public interface FragmentInjector {

    /**
     * injectIfNeeded casts generatedComponent() to this type, so the component must implement it.
     */
    void injectFragment(HistoryFragment fragment);

}
