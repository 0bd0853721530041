/*
 * Hook that injects a NotificationsFragment's members; HiltFragment calls it from injectOnce.
 */
package com.torrodex.coach.articles.notifications;

public interface FragmentInjector {
  void injectFragment(NotificationsFragment notificationsFragment);
}
