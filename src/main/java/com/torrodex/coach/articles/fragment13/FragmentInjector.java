package com.torrodex.coach.articles.fragment13;

/**
 * Implemented by the generated component to fill the fragment's injected fields.
 */
public interface FragmentInjector {
    void injectFragment(WelcomeFragment fragment);
}
