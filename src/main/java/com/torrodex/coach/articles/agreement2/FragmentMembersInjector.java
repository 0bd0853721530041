package com.torrodex.coach.articles.agreement2;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsPresenter;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment;

public final class FragmentMembersInjector implements dagger.MembersInjector<AgreementsFragment> {
    /**
     * Assigns the field directly, so agreementsPresenter must be visible from this package.
     */
    public static void injectFragmentField(AgreementsFragment agreementsFragment, AgreementsPresenter agreementsPresenter) {
        agreementsFragment.agreementsPresenter = agreementsPresenter;
    }
}
