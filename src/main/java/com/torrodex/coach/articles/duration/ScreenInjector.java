package com.torrodex.coach.articles.duration;

import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment;

/**
 * Injects the dependencies of {@link ManualSessionDetailsFragment}.
 */
public interface ScreenInjector {
  /**
   * Called at most once per fragment, from HiltBaseFragment.injectIfNeeded.
   */
  void injectInto(ManualSessionDetailsFragment member);
}
