package com.torrodex.coach.articles.chroma;

import dagger.MembersInjector;

public final class PresenterFieldInjector implements MembersInjector<ChromaFragment> {
    /**
     * Writes the field directly, so mPresenter must stay visible within this package.
     */
    public static void injectPresenter(ChromaFragment chromaFragment, ChromaPresenter chromaPresenter) {
        chromaFragment.mPresenter = chromaPresenter;
    }
}
