package com.torrodex.coach.articles.sumup;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<SumUpFragment> {

    /**
     * Writes the host presenter straight into the fragment's presenter21 field.
     */
    public static void injectHost(SumUpFragment instance, SumUpActivityPresenter host) {
        instance.presenter21= host;
    }
}
