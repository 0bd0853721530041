/*
 * Fills a configuration fragment's presenter field from a Provider, calling get once on each
 * injectMembers call.
 */
package com.torrodex.coach.articles.injection;

import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExercisePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ExerciseConfigurationFragment> {

  /**
   * Queried once per injectMembers; whether it returns a new or a shared presenter depends on its
   * binding.
   */
  private final Provider<PersonalizedSessionExercisePresenter> presenterProvider;

  public FragmentMembersInjector(Provider<PersonalizedSessionExercisePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExerciseConfigurationFragment instance) {
    injectField(instance, presenterProvider.get());
  }

  /**
   * Static, so the assignment can be applied to an already obtained presenter without building an
   * injector.
   */
  public static  void injectField(ExerciseConfigurationFragment instance, PersonalizedSessionExercisePresenter var) {
    // Writes the field directly, so personalizedSessionExercisePresenter must stay accessible from this package.
    instance.personalizedSessionExercisePresenter = var;
  }

}
