/*
 * Supplies the NotificationsPresenterFactory that FragmentHostResolver.resolveHost finds for a
 * fragment, and throws a NullPointerException through Dagger's Preconditions.checkNotNull if none
 * is found.
 */
package com.torrodex.coach.articles.fragmenthost;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.notifications.NotificationsPresenterFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentProvider implements Provider<NotificationsPresenterFactory> {
    public static NotificationsPresenterFactory provide(Fragment context) {
        return Preconditions.checkNotNull(FragmentHostResolver.INSTANCE.resolveHost(context));
    }
}
