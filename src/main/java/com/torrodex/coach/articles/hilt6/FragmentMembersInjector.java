package com.torrodex.coach.articles.hilt6;

import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter;

public final class FragmentMembersInjector
      implements dagger.MembersInjector<ManualSessionFragment> {

  /**
   * This assigns the field directly. The caller supplies the presenter instance.
   */
  public static void injectMembers(ManualSessionFragment instance,
       ManualSessionFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
