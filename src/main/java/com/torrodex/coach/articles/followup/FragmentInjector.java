/*
 * Declares the injection entry point for a FollowUpFragment.
 */
package com.torrodex.coach.articles.followup;

import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment;

public interface FragmentInjector {
  void injectFragment(FollowUpFragment fragment);
}
