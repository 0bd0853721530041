/*
 * Declares a single hook that receives a HeightFragment for injection.
 */
package com.torrodex.coach.articles.fragmentbase;

public interface FragmentInjector {
  void injectFragment(HeightFragment heightFragment);
}
