package com.torrodex.coach.articles.coaching8;

/**
 * injectOnce casts generatedComponent() to this type, so the component must implement it.
 */
public interface FragmentInjector {
  void injectFragment(CoachingFragment coachingFragment);
}
