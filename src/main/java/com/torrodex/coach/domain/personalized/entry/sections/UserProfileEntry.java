/*
 * Keeps the current user as the USER_PROFILE cache entry, starting from the guest user.
 * collectData refreshes and reloads the user through UserManager, and collectCachedData reads
 * UserManager's current user instead of the cache gateway. Callers read the stored value through
 * currentUser, authorizedUserMaybe or observeUserChanges, each unwrapping the storage's
 * CacheResult.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.user.UserManager;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import javax.inject.Inject;

public class UserProfileEntry extends SupportMetaCacheEntry<DCUser> {
    private final UserManager userManager;

    @Inject
    public UserProfileEntry(UserManager userManager, SchedulersWrapper schedulers, PersonalizedCacheGatewayApi cacheGateway) {
        // DCUser.GUEST is the storage's starting value, and authorizedUserMaybe treats any guest
        // as no user.
        super(DC24CacheEntry.USER_PROFILE, RuntimeStorage.storageOfSubject(DC24CacheEntry.USER_PROFILE, DCUser.GUEST), schedulers, cacheGateway);
        this.userManager = userManager;
    }

    @Override
    protected Single<DCUser> collectData() {
        return this.userManager.refreshAndReloadUser();
    }

    /**
     * Maybe.defer checks isGuest when the inner Maybe is subscribed. A guest completes empty, so
     * callers can tell a signed-in user from none.
     */
    public Maybe<DCUser> authorizedUserMaybe() {
        return observeCurrent()
                .map(CacheResult::getResult)
                .flatMapMaybe(user -> Maybe.defer(() ->
                        user.isGuest() ? Maybe.empty() : Maybe.just(user)));
    }

    /**
     * Returns the stored user as is, including the guest.
     */
    public Single<DCUser> currentUser() {
        return observeCurrent().map(CacheResult::getResult);
    }

    /**
     * observeData gives every published value, while currentUser takes a single current one.
     */
    public Flowable<DCUser> observeUserChanges() {
        return observeData().map(CacheResult::getResult);
    }

    @Override
    protected Single<PrimitiveWrapper<DCUser>> collectCachedData() {
        // Wrapped in PrimitiveWrapper as the base class expects, and logged at debug level.
        return userManager.currentUser().map(PrimitiveWrapper::of)
                .doOnSuccess(wrapper -> log.debug("got dcUserPrimitiveWrapper: {}", wrapper.getValue()));
    }

    /**
     * Reloads the user as stored (after an edit of its measures) and republishes it with the stored
     * updated time, so the entry's timestamp stays as it was.
     */
    public void recollectCachedData() {
        // The storage's updated time is read inside the lambda, after the reload finishes, not
        // when this method is called. Errors are only logged, and the subscription is not kept, so
        // the caller cannot wait for or cancel it.
        userManager.refreshAndReloadUser().map(PrimitiveWrapper::of)
                .flatMapCompletable(wrapper -> publish(wrapper.getValue(),
                        runtimeStorage.currentState().getMeta().getUpdated()))
                .subscribe(() -> {
                }, throwable -> log.error("could not recollect cached user", throwable));
    }
}
