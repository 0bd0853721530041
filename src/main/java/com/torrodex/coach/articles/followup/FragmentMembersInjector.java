/*
 * Fills a FollowUpFragment's followUpPresenter field. injectMembers asks the Provider for a
 * presenter, while the static injectFragmentField writes a presenter the caller already has.
 */
package com.torrodex.coach.articles.followup;

import com.torrodex.coach.presentation.main.report.followup.FollowUpPresenter;

import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<FollowUpFragment> {
  private final Provider<FollowUpPresenter> fragmentFieldProvider;

  public FragmentMembersInjector(Provider<FollowUpPresenter> fragmentFieldProvider) {
    this.fragmentFieldProvider = fragmentFieldProvider;
  }

  @Override
  public void injectMembers(FollowUpFragment instance) {
    // Each call takes a new get() from the provider, so injecting the same fragment again replaces
    // the presenter it held.
    injectFragmentField(instance, fragmentFieldProvider.get());
  }

  public static void injectFragmentField(FollowUpFragment instance,
      FollowUpPresenter fragmentField) {
    instance.followUpPresenter = fragmentField;
  }
}
