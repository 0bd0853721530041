/*
 * Entry point that the generated component implements to inject a PlanSessionFragment.
 */
package com.torrodex.coach.articles.plansession;

import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment;

public interface Injector {
  void inject(PlanSessionFragment fragment);
}
