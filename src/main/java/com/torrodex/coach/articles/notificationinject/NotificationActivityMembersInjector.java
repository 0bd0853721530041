/*
 * Fills NotificationUtilityActivity's intentHandler field with a DeeplinkNavigator2 taken from the
 * supplied provider. injectMembers asks the provider for a value on every call, so whether
 * instances are shared depends on how that provider is scoped.
 */
package com.torrodex.coach.articles.notificationinject;

import com.torrodex.coach.articles.deeplink.DeeplinkNavigator2;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.presentation.notifications.NotificationUtilityActivity;

public final class NotificationActivityMembersInjector implements MembersInjector<NotificationUtilityActivity> {
    private final Provider<DeeplinkNavigator2> deeplinkNavigator2Provider;

    public NotificationActivityMembersInjector(Provider<DeeplinkNavigator2> deeplinkNavigator2Provider) {
        this.deeplinkNavigator2Provider = deeplinkNavigator2Provider;
    }

    @Override
    public void injectMembers(NotificationUtilityActivity instance) {
        injectDependency(instance, deeplinkNavigator2Provider.get());
    }

    /**
     * Assigns the field directly, without the provider, so callers can pass any navigator
     * instance, such as a test one.
     */
    public static void injectDependency(NotificationUtilityActivity notificationUtilityActivity, DeeplinkNavigator2 deeplinkNavigator2) {
        notificationUtilityActivity.intentHandler = deeplinkNavigator2;
    }
}
