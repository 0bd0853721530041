/*
 * Dagger members injector that fills the presenter6 field of a
 * PersonalizedSessionRecoveryFragment. injectMembers takes a presenter from the provider and
 * forwards it to the static injectField, which can also be called directly with a presenter
 * already in hand.
 */
package com.torrodex.coach.articles.hilt;

import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment;

public final class FragmentFieldInjector
        implements dagger.MembersInjector<PersonalizedSessionRecoveryFragment> {
    private final javax.inject.Provider<PersonalizedSessionRecoveryPresenter> presenterProvider;

    public FragmentFieldInjector(
            javax.inject.Provider<PersonalizedSessionRecoveryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PersonalizedSessionRecoveryFragment instance) {
        // A presenter is requested from the provider on each injection.
        injectField(instance, presenterProvider.get());
    }

    public static void injectField(
            PersonalizedSessionRecoveryFragment instance, PersonalizedSessionRecoveryPresenter value) {
        instance.presenter6 = value;
    }
}
