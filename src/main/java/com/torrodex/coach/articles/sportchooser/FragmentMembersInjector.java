package com.torrodex.coach.articles.sportchooser;

import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<ManualSportChooserFragment> {

  /**
   * Assigns the presenter field directly, with no null check.
   */
  public static void injectMember(ManualSportChooserFragment instance, SportChooserPresenter presenter) {
    instance.presenter25 = presenter;
  }

}
