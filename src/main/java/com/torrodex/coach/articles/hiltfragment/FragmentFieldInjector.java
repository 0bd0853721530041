package com.torrodex.coach.articles.hiltfragment;

import dagger.MembersInjector;

/**
 * The Fragment field injector
 */
public final class FragmentFieldInjector implements MembersInjector<InjectedFragment> {

    public static void setComponent(InjectedFragment fragment, InjectedComponent component) {
        // Plain assignment: a later call replaces the earlier component.
        fragment.component = component;
    }
}
