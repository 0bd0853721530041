package com.torrodex.coach.articles.plansession;

/**
 * Entry point that the generated component is cast to for member injection.
 */
public interface Injector {
  void inject(PlanSessionFragment fragment);
}
