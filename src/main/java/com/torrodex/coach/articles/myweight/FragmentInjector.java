/*
 * Contract a component implements to fill a MyWeightFragment's injected members.
 */
package com.torrodex.coach.articles.myweight;

import com.torrodex.coach.presentation.main.report.followup.weight.MyWeightFragment;

public interface FragmentInjector {
  void inject(MyWeightFragment fragment);
}
