/*
 * Sets the presenter and then the schedulers field of an OpinionsFragment. injectMembers asks each
 * provider for a value on every call, while the two static methods each set one field from a value
 * passed in directly.
 */
package com.torrodex.coach.articles.opinions;

import com.torrodex.coach.presentation.main.opinions.details.OpinionsPresenter;

import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentInjection implements MembersInjector<OpinionsFragment> {

    private final Provider<OpinionsPresenter> opinionsPresenterProvider;

    private final Provider<SchedulersWrapper> schedulersProvider;

    public FragmentInjection(Provider<OpinionsPresenter> opinionsPresenterProvider,
            Provider<SchedulersWrapper> schedulersProvider) {
        this.opinionsPresenterProvider = opinionsPresenterProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(OpinionsFragment instance) {
        injectOpinionsPresenter(instance, opinionsPresenterProvider.get());
        injectSchedulers(instance, schedulersProvider.get());
    }

    /**
     * This writes the field from another package, so OpinionsFragment must keep the field public.
     */
    public static void injectOpinionsPresenter(OpinionsFragment target, OpinionsPresenter opinionsPresenter) {
        target.opinionsPresenter = opinionsPresenter;
    }

    public static void injectSchedulers(OpinionsFragment target, SchedulersWrapper schedulers) {
        target.schedulers = schedulers;
    }
}
