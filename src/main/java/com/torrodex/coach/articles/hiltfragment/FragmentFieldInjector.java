/*
 * A Dagger members injector for InjectedFragment: each injection takes a component from the
 * provider and stores it in the fragment's component field.
 */
package com.torrodex.coach.articles.hiltfragment;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The Fragment field injector
 */
public final class FragmentFieldInjector implements MembersInjector<InjectedFragment> {

    private final Provider<InjectedComponent> componentProvider;

    public FragmentFieldInjector(Provider<InjectedComponent> componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public void injectMembers(InjectedFragment instance) {
        setComponent(instance, componentProvider.get());
    }

    /**
     * Static, so the field can be set without building an injector; it assigns directly and checks
     * neither argument.
     */
    public static void setComponent(InjectedFragment fragment, InjectedComponent component) {
        fragment.component = component;
    }
}
