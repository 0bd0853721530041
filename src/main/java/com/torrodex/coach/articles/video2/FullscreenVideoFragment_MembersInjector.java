/*
 * Fills a FullscreenVideoFragment's presenter field: injectMembers asks the provider for a
 * presenter each time it runs and assigns it through setArticle.
 */
package com.torrodex.coach.articles.video2;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullscreenVideoFragment_MembersInjector implements MembersInjector<FullscreenVideoFragment> {
    private final Provider<FullscreenVideoPresenter> presenterProvider;

    public FullscreenVideoFragment_MembersInjector(Provider<FullscreenVideoPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(FullscreenVideoFragment instance) {
        setArticle(instance, presenterProvider.get());
    }
    /**
     * Static so the assignment can be made without an injector instance; it overwrites any
     * presenter already set.
     */
    public static void setArticle(FullscreenVideoFragment instance, FullscreenVideoPresenter presenter) {
        instance.presenter = presenter;
    }
}
