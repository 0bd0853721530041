/*
 * Declares the injection entry point for NotificationUtilityActivity's dependencies.
 */
package com.torrodex.coach.articles.notificationinject;

import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity;

public interface NotificationActivityInjector {

    void inject(NotificationUtilityActivity activity);
}
