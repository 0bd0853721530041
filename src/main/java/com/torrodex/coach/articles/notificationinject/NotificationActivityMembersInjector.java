package com.torrodex.coach.articles.notificationinject;

import com.torrodex.coach.articles.deeplink.DeeplinkNavigator2;
import dagger.MembersInjector;
import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity;

public final class NotificationActivityMembersInjector implements MembersInjector<NotificationUtilityActivity> {
    /**
     * The navigator is stored in the field intentHandler, so that field must stay visible to this
     * package.
     */
    public static void injectDependency(NotificationUtilityActivity notificationUtilityActivity, DeeplinkNavigator2 deeplinkNavigator2) {
        notificationUtilityActivity.intentHandler = deeplinkNavigator2;
    }
}
