package com.torrodex.coach.articles.injection;

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<ExerciseConfigurationFragment> {

  public static  void injectField(ExerciseConfigurationFragment instance, PersonalizedSessionExercisePresenter var) {
    // Writes the field directly, so presenter5 must stay accessible from this package.
    instance.presenter5 = var;
  }

}
