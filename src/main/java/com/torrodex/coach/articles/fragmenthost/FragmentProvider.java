package com.torrodex.coach.articles.fragmenthost;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.notifications.NotificationsPresenterFactory;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies the notifications presenter factory resolved from the fragment's host. The result
 * passes through checkNotNull.
 */
public final class FragmentProvider implements Provider<NotificationsPresenterFactory> {
    public static NotificationsPresenterFactory provide(Fragment context) {
        return ProviderUtils.checkNotNull(FragmentHostResolver.INSTANCE.resolveHost(context));
    }
}
