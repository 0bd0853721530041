package com.torrodex.coach.articles.hiltfragment3;

import dagger.MembersInjector;

public final class FragmentPresenterInjector implements MembersInjector<PersonalizedExercisesFragment> {
    //setting the presenter to the fragment
    public static void setPresenter(PersonalizedExercisesFragment fragment, PersonalisedSessionPresenter presenter) {
        // Direct field write, so personalizedPresenter must not be private to this package.
        fragment.personalizedPresenter = presenter;
    }
}
