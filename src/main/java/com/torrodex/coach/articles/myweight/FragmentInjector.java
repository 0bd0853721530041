package com.torrodex.coach.articles.myweight;

/**
 * injectOnce casts the generated component to this, so the component must implement it.
 */
public interface FragmentInjector {
  void inject(MyWeightFragment fragment);
}
