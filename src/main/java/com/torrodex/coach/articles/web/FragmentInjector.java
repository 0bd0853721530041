package com.torrodex.coach.articles.web;

public interface FragmentInjector {
    /**
     * inject() passes the fragment in after casting it to SimpleWebFragment.
     */
    void injectFragment(SimpleWebFragment unsafeCastToInterfaceType);
}
