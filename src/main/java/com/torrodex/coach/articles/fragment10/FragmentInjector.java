package com.torrodex.coach.articles.fragment10;

/**
 * Implemented by the generated component; inject() casts that component to this type.
 */
public interface FragmentInjector {
    void injectFragment(LiveMapFragment fragment);
}
