/*
 * Writes a RecommendationsPresenter into UserGoalRecommendationsFragment.recommendationsPresenter.
 * injectMembers pulls the presenter from a Provider, and the static injectFragmentField accepts a
 * presenter directly.
 */
package com.torrodex.coach.articles.injectedfragments;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewFragmentMembersInjector implements MembersInjector<UserGoalRecommendationsFragment> {
  private final Provider<RecommendationsPresenter> fragmentFieldProvider;

  public ViewFragmentMembersInjector(Provider<RecommendationsPresenter> fragmentFieldProvider) {
    this.fragmentFieldProvider = fragmentFieldProvider;
  }

  @Override
  public void injectMembers(UserGoalRecommendationsFragment instance) {
    // A fresh get() on every call, so injecting the same fragment twice swaps in the provider's
    // latest result.
    injectFragmentField(instance, fragmentFieldProvider.get());
  }

  public static void injectFragmentField(UserGoalRecommendationsFragment instance,
      RecommendationsPresenter fragmentField) {
    instance.recommendationsPresenter = fragmentField;
  }
}
