/*
 * Broadcasts the current user to reactive subscribers through a BehaviorSubject. The subject
 * starts with an empty wrapper, so it always has a value to replay. Only UserPublisher's own
 * package, for example UserKeeper, can push new users.
 */
package com.torrodex.coach.domain.user;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCUser;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserPublisher {
    private static final String TAG = "UserPublisher";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    /**
     * The empty starting value lets the subject replay something at once, while observeUserChanges
     * filters it out so subscribers see only real users.
     */
    private final BehaviorSubject<PrimitiveWrapper<DCUser>> userSubject = BehaviorSubject.createDefault(PrimitiveWrapper.empty());

    @Inject
    public UserPublisher() {
    }

    /**
     * Each subscriber first gets the latest non-empty user, then later changes. LATEST
     * backpressure drops intermediate users when the consumer is slow. distinctUntilChanged
     * suppresses a repeat of an equal user.
     */
    public Flowable<DCUser> observeUserChanges() {
        return userSubject.toFlowable(BackpressureStrategy.LATEST)
                .hide()
                .filter(PrimitiveWrapper::isNotEmpty)
                .map(PrimitiveWrapper::getValue)
                .distinctUntilChanged();
    }

    public Single<DCUser> currentUser() {
        // Until a first user has been published this Single waits, because the empty starting
        // value is filtered out.
        return observeUserChanges().firstOrError();
    }

    /**
     * Package-private, so code outside this package can observe users but not change them.
     */
    void notifyUserChanged(DCUser newUser) {
        log.warn("change user to {}", newUser);
        userSubject.onNext(PrimitiveWrapper.of(newUser));
    }
}
