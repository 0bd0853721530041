package com.torrodex.coach.articles.dashboard3;

public interface FragmentInjectionTarget {
    /**
     * HiltPresenterFragment casts its generated component to this type before injecting.
     */
    void injectFragment(DashboardFragment fragment);
}
