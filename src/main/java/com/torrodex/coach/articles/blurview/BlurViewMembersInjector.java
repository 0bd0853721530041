/*
 * Dagger members injector that sets a BlurView's schedulers field from a provider.
 */
package com.torrodex.coach.articles.blurview;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.dashboard.view.BlurView;

public final class BlurViewMembersInjector implements MembersInjector<BlurView> {
    private final Provider<SchedulersWrapper> schedulersProvider;

    public BlurViewMembersInjector(Provider<SchedulersWrapper> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(BlurView instance) {
        // Each injection calls get() again; whether the same SchedulersWrapper comes back depends
        // on how the provider is scoped.
        injectSchedulers(instance, schedulersProvider.get());
    }

    /**
     * Static so generated component code can assign the field without building an injector
     * instance.
     */
    public static void injectSchedulers(BlurView blurView, SchedulersWrapper schedulersWrapper) {
        blurView.schedulers = schedulersWrapper;
    }
}
