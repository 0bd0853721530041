package com.torrodex.coach.articles.notifications;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<NotificationsFragment> {
  /**
   * Assigns the field directly, so presenter must stay visible to this package.
   */
  public static void injectField(NotificationsFragment instance, NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
