/*
 * Declares the injection entry point for a UserGoalRecommendationsFragment.
 */
package com.torrodex.coach.articles.injectedfragments;

public interface ViewFragmentInjector {
  void injectFragment(UserGoalRecommendationsFragment fragment);
}
