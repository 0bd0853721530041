/*
 * Implemented by the object that HiltBaseFragment gets from k4(), which casts it to this type and
 * calls it to inject a SimpleWebFragment.
 */
package com.torrodex.coach.articles.web;

import com.torrodex.coach.presentation.common.web.simple.SimpleWebFragment;

public interface FragmentInjector {
    void injectFragment(SimpleWebFragment unsafeCastToInterfaceType);
}
