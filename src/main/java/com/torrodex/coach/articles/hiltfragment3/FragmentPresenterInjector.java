/*
 * Dagger members injector for PersonalizedExercisesFragment: injectMembers takes one presenter
 * from the provider and passes it to the static setPresenter, which writes the fragment's
 * personalizedPresenter field directly.
 */
package com.torrodex.coach.articles.hiltfragment3;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentPresenterInjector implements MembersInjector<PersonalizedExercisesFragment> {
    private final Provider<PersonalisedSessionPresenter> presenterProvider;

    public FragmentPresenterInjector(Provider<PersonalisedSessionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PersonalizedExercisesFragment instance) {
        // Each injection pulls from the provider again; the binding's scope decides whether that
        // yields a new or a shared presenter.
        setPresenter(instance, presenterProvider.get());
    }

    //setting the presenter to the fragment
    public static void setPresenter(PersonalizedExercisesFragment fragment, PersonalisedSessionPresenter presenter) {
        fragment.personalizedPresenter = presenter;
    }
}
