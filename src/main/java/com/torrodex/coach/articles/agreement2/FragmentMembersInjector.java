/*
 * Assigns the presenter field of an AgreementsFragment: injectMembers asks the provider for a
 * presenter on each call and passes it to the static helper, which callers holding a presenter can
 * also use directly.
 */
package com.torrodex.coach.articles.agreement2;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsPresenter;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment;

public final class FragmentMembersInjector implements dagger.MembersInjector<AgreementsFragment> {
    private final javax.inject.Provider<AgreementsPresenter> agreementsPresenterProvider;

    public FragmentMembersInjector(javax.inject.Provider<AgreementsPresenter> agreementsPresenterProvider) {
        this.agreementsPresenterProvider = agreementsPresenterProvider;
    }

    @Override
    public void injectMembers(AgreementsFragment instance) {
        injectFragmentField(instance, agreementsPresenterProvider.get());
    }

    /**
     * Overwrites any presenter already assigned, and needs the fragment's field to be accessible
     * from this package.
     */
    public static void injectFragmentField(AgreementsFragment agreementsFragment, AgreementsPresenter agreementsPresenter) {
        agreementsFragment.agreementsPresenter = agreementsPresenter;
    }
}
