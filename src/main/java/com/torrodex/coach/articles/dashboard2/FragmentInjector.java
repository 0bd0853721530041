package com.torrodex.coach.articles.dashboard2;

import com.torrodex.coach.presentation.dashboard.tabs.heartrate.HeartRateFragment;

/**
 * Implemented by the generated fragment component; inject sets the given fragment's members.
 */
public interface FragmentInjector {
  void inject(HeartRateFragment reference);
}
