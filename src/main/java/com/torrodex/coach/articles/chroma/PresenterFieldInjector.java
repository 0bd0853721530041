/*
 * Sets a ChromaFragment's mPresenter field to the presenter supplied by a ChromaPresenter
 * provider.
 */
package com.torrodex.coach.articles.chroma;

import com.torrodex.coach.presentation.common.chroma.ChromaPresenter;

import com.torrodex.coach.presentation.common.chroma.ChromaFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterFieldInjector implements MembersInjector<ChromaFragment> {
    private final Provider<ChromaPresenter> chromaPresenterProvider;

    public PresenterFieldInjector(Provider<ChromaPresenter> chromaPresenterProvider) {
        this.chromaPresenterProvider = chromaPresenterProvider;
    }

    @Override
    public void injectMembers(ChromaFragment instance) {
        // get is called on every injection, so whether fragments share a presenter depends on the
        // provider's scope.
        injectPresenter(instance, chromaPresenterProvider.get());
    }
    /**
     * Can be used without an injector instance; it only assigns the field and checks neither
     * argument for null.
     */
    public static void injectPresenter(ChromaFragment chromaFragment, ChromaPresenter chromaPresenter) {
        chromaFragment.mPresenter = chromaPresenter;
    }
}
