/*
 * Dagger members injector for UserGoalsFragment. injectMembers asks the provider for a presenter
 * on each call and stores it in the fragment's userGoalsPresenter field through the static
 * injectPresenter, which can also be called directly.
 */
package com.torrodex.coach.articles.goals;

public final class UserGoalsFragmentMembersInjector
        implements dagger.MembersInjector<UserGoalsFragment> {
    private final javax.inject.Provider<BaseUserGoalsPresenter> presenterProvider;

    public UserGoalsFragmentMembersInjector(javax.inject.Provider<BaseUserGoalsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UserGoalsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(UserGoalsFragment fragment, BaseUserGoalsPresenter presenter) {
        fragment.userGoalsPresenter = presenter;
    }
}
