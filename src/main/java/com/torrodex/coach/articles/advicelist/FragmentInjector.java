package com.torrodex.coach.articles.advicelist;

/**
 * Implemented by the generated component; HiltFragment.inject casts the component to this type.
 */
public interface FragmentInjector {

    void injectFragment(AdviceListFragment fragment);
}
