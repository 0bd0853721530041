package com.torrodex.coach.articles.followup;

import com.torrodex.coach.presentation.main.report.followup.FollowUpPresenter;

import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<FollowUpFragment> {
  public static void injectFragmentField(FollowUpFragment instance,
      FollowUpPresenter fragmentField) {
    // Direct field assignment, so the presenter field must stay non-private.
    instance.followUpPresenter = fragmentField;
  }
}
