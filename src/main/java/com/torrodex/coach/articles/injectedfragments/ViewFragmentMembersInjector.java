package com.torrodex.coach.articles.injectedfragments;

import dagger.MembersInjector;

public final class ViewFragmentMembersInjector implements MembersInjector<UserGoalRecommendationsFragment> {
  public static void injectFragmentField(UserGoalRecommendationsFragment instance,
      RecommendationsPresenter fragmentField) {
    // Direct field assignment, so the presenter field must stay non-private.
    instance.recommendationsPresenter = fragmentField;
  }
}
