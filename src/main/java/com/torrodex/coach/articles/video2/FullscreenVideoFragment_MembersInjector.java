package com.torrodex.coach.articles.video2;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment;

import dagger.MembersInjector;

public final class FullscreenVideoFragment_MembersInjector implements MembersInjector<FullscreenVideoFragment> {
    /**
     * Writes the presenter field directly; a null presenter is stored as it is.
     */
    public static void setArticle(FullscreenVideoFragment instance, FullscreenVideoPresenter presenter) {
        instance.presenter = presenter;
    }
}
