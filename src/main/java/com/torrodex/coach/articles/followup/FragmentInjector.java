package com.torrodex.coach.articles.followup;

/**
 * The fragment component is cast to this to inject FollowUpFragment.
 */
public interface FragmentInjector {
  void injectFragment(FollowUpFragment fragment);
}
