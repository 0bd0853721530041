package com.torrodex.coach.articles.chroma;

import com.torrodex.coach.presentation.common.chroma.ChromaPresenter;

import com.torrodex.coach.presentation.common.chroma.ChromaFragment;

import dagger.MembersInjector;

public final class PresenterFieldInjector implements MembersInjector<ChromaFragment> {
    /**
     * Writes the field directly, so mPresenter must stay visible within this package.
     */
    public static void injectPresenter(ChromaFragment chromaFragment, ChromaPresenter chromaPresenter) {
        chromaFragment.mPresenter = chromaPresenter;
    }
}
