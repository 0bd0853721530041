/*
 * Dagger members injector for SportChoiceFragment: injectMembers asks the provider for a
 * SchedulersWrapper on each call and writes it into the fragment's schedulers field through the
 * public static injectSchedulers.
 */
package com.torrodex.coach.articles.sportchoice2;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<SportChoiceFragment> {
    private final Provider<SchedulersWrapper> schedulersProvider;

    public FieldInjector(Provider<SchedulersWrapper> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(SportChoiceFragment instance) {
        injectSchedulers(instance, schedulersProvider.get());
    }

    public static void injectSchedulers(SportChoiceFragment instance, SchedulersWrapper schedulers) {
        instance.schedulers = schedulers;
    }
}
