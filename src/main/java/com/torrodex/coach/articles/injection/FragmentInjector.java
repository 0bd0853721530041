/*
 * Component-side entry point that fills a configuration fragment's injected members.
 */
package com.torrodex.coach.articles.injection;

public interface FragmentInjector {
  void injectFragment(ExerciseConfigurationFragment fragment);

}
