package com.torrodex.coach.articles.hilt;

public final class FragmentFieldInjector
        implements dagger.MembersInjector<PersonalizedSessionRecoveryFragment> {
    public static void injectField(
            PersonalizedSessionRecoveryFragment instance, PersonalizedSessionRecoveryPresenter value) {
        // Writes the field directly, so presenter6 must stay visible to this package.
        instance.presenter6 = value;
    }
}
