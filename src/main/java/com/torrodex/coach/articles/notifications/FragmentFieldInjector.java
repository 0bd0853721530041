/*
 * Dagger members injector for NotificationsFragment: injectMembers takes a presenter from the
 * provider and assigns it to the fragment's presenter field.
 */
package com.torrodex.coach.articles.notifications;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  public FragmentFieldInjector(Provider<NotificationsPresenter> notificationsPresenterProvider) {
    this.notificationsPresenterProvider = notificationsPresenterProvider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // get() is called on every injection, so the provider's scope decides whether fragments share
    // one presenter.
    injectField(instance, notificationsPresenterProvider.get());
  }

  public static void injectField(NotificationsFragment instance, NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
