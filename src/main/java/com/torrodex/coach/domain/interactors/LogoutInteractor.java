/*
 * Logs the user out remotely and then wipes local user data as one Completable. A failure in
 * either step goes to an ErrorHandlingHelper built with this class's simple name, and a missing
 * connection is handled as a network check rather than as a plain error.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.error.NoInternetConnectionException;
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.realEntities.UserDataClearer;

import io.reactivex.Completable;

import javax.inject.Inject;

public class LogoutInteractor {
    private static final String TAG = LogoutInteractor.class.getSimpleName();
    private final UserDataClearer userDataClearer;
    private final AuthGatewayApi authGateway;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public LogoutInteractor(UserDataClearer userDataClearer, AuthGatewayApi authGateway, ErrorClassifierApi errorClassifier) {
        this.userDataClearer = userDataClearer;
        this.authGateway = authGateway;

        // The helper is created here, not injected, so its tag is always the simple name of this
        // class.
        errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    public Completable logout() {
        // andThen runs the local clear only after the remote logout completes, so a failed logout
        // leaves local data in place.
        return authGateway.logout()
                .andThen(userDataClearer.clear())
                .onErrorResumeNext(e -> {
                    // Reached for errors from either step; a no-internet error is checked with the
                    // NETWORK source and its result turned into a Completable.
                    if (e instanceof NoInternetConnectionException) {
                        return errorHandling.check(e, ErrorCheckSource.NETWORK, "logout()").toCompletable();
                    } else {
                        // Any other error is passed to resumeCompletable, which decides the
                        // outcome.
                        return errorHandling.resumeCompletable(e, "logout()");
                    }
                });
    }
}
