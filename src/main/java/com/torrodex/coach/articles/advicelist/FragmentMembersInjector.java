package com.torrodex.coach.articles.advicelist;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListPresenter;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<AdviceListFragment> {

    /**
     * Writes the presenter straight into the fragment's field, replacing any earlier value.
     */
    public static void injectPresenter(AdviceListFragment instance, AdviceListPresenter presenter) {
        instance.presenter31 = presenter;
    }
}
