/*
 * Holds the current user in memory and pushes every change to UserPublisher. setUser is the only
 * writer; clear and getCurrentUser are reactive wrappers around it and around the stored
 * reference. When one existing user is replaced by another non-guest user and the caller asks for
 * it, a USER_DATA event is sent to the personalized cache updater.
 */
package com.torrodex.coach.domain.user;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.personalized.CacheUpdateEvent;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class UserKeeper {

    /**
     * Holds the current user; null means no user, which getCurrentUser reports as empty.
     */
    private final AtomicReference<DCUser> memory = new AtomicReference<>();
    private final UserPublisher publisher;
    private final PersonalizedCacheUpdater cacheUpdater;

    @Inject
    public UserKeeper(UserPublisher publisher,
                      PersonalizedCacheUpdater cacheUpdater
    ) {
        this.publisher = publisher;
        this.cacheUpdater = cacheUpdater;
    }

    /**
     * The stored value is set before subscribers are notified, so a subscriber that calls
     * getCurrentUser already reads the new user. The cache update needs four things: setCacheDirty
     * is true, a previous user existed, the reference differs, and the new user is non-null and
     * not a guest. For example, A to B with the flag set triggers an update. Null to A (first
     * login) does not, and A to the same A instance does not either, because the comparison is by
     * reference.
     */
    public void setUser(DCUser user, boolean setCacheDirty) {
        DCUser previousUser = memory.get();
        boolean isEmptyBefore = previousUser == null;
        memory.set(user);
        publisher.notifyUserChanged(user);

        // If the user is changed but not as logging (not from the first user to none)
        // so send event to update personalized cache
        boolean isUserChanged = previousUser != user;
        // The cache update is skipped on first login because isEmptyBefore is true.
        boolean needUpdateCache = setCacheDirty && !isEmptyBefore && isUserChanged;

        if (needUpdateCache && user != null && !user.isGuest()) {
            cacheUpdater.update(CacheUpdateEvent.USER_DATA);
        }
    }

    public Completable clear() {
        // The user is reset only when the Completable is subscribed. Passing false means a logout
        // never triggers a cache update.
        return Completable.fromAction(() -> setUser(null, false));
    }

    private DCUser currentUser() {
        return memory.get();
    }

    public Maybe<DCUser> getCurrentUser() {
        // Deferred so that memory is read at subscription time rather than at call time; an unset
        // or cleared user completes empty instead of emitting null.
        return Maybe.defer(() -> {
            DCUser currentUser = this.currentUser();
            if (currentUser != null) {
                return Maybe.just(currentUser);
            } else {
                return Maybe.empty();
            }
        });
    }
}
