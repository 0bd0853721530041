package com.torrodex.coach.articles.hilt6;

public final class FragmentMembersInjector
      implements com.torrodex.coach.articles.k11.a<ManualSessionFragment> {

  /**
   * This assigns the field directly. The caller supplies the presenter instance.
   */
  public static void injectMembers(ManualSessionFragment instance,
       ManualSessionFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
