/*
 * Fills a WeightFragment's weightPresenter field from a Provider. injectMembers takes a value from
 * the provider on each call and passes it to the static injectPresenter, which can also be called
 * directly to assign a presenter without any provider.
 */
package com.torrodex.coach.articles.weight4;

import com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<WeightFragment> {

    private final Provider<WeightPresenter> presenterProvider;

    public PresenterMembersInjector(Provider<WeightPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WeightFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            WeightFragment instance,
            WeightPresenter participantPresenter) {
        instance.weightPresenter = participantPresenter;
    }
}
