/*
 * Contract that BaseHiltFragment.inject casts its generated component to.
 */
package com.torrodex.coach.articles.hilt6;

public interface FragmentInjector {
    void injectFragment(ManualSessionFragment fragment);
}
