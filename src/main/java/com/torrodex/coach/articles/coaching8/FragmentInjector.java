/*
 * Lets a generated component inject dependencies into a CoachingFragment.
 */
package com.torrodex.coach.articles.coaching8;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingFragment;

public interface FragmentInjector {
  void injectFragment(CoachingFragment coachingFragment);
}
