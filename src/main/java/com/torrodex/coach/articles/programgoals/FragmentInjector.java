/*
 * Contract that the generated component is cast to so that a FragmentComponent's fields can be
 * injected.
 */
package com.torrodex.coach.articles.programgoals;

public interface FragmentInjector {
    void injectFragment(FragmentComponent fragmentComponent);
}
