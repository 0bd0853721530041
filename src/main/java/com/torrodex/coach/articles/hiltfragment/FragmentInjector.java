package com.torrodex.coach.articles.hiltfragment;

/**
 * The function to inject the member of Fragment
 */
public interface FragmentInjector {
    /**
     * HiltFragment calls this at most once per fragment instance.
     */
    void injectFragment(InjectedFragment fragment);
}
