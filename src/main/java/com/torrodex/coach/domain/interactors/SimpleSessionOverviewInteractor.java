/*
 * Loads a simple coaching session by id from the catalog gateway, using the current app locale,
 * and subscribes on the async scheduler. Failures are split in two. A NoSuchElementException is
 * reported through info with RESOURCE_NOT_FOUND, and any other error goes through the helper's
 * generic resumeSingle path.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.SimpleSessionOverviewProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Single;

import java.util.NoSuchElementException;

import javax.inject.Inject;

public class SimpleSessionOverviewInteractor implements SimpleSessionOverviewProvider {

    private static final String TAG = "SimpleSessionOverviewInteractor";

    private final CoachingCatalogFetcherGateway gateway;
    private final SchedulersWrapper schedulers;
    private final ErrorHandlingHelper errorHandling;
    private final AppLanguageInteractor appLanguageProvider;

    /**
     * The constructor is package-private; the factory in the same package can still call it.
     */
    @Inject
    SimpleSessionOverviewInteractor(final CoachingCatalogFetcherGateway gateway,
                                    final ErrorClassifierApi errorClassifier,
                                    final SchedulersWrapper schedulers,
                                    final AppLanguageInteractor appLanguageProvider) {
        this.gateway = gateway;
        this.schedulers = schedulers;
        this.appLanguageProvider = appLanguageProvider;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    @Override
    public Single<SimpleSession> getSession(final String sessionId) {
        // The locale is read when getSession is called, not at subscription. A language change
        // between building the Single and subscribing to it is therefore not picked up.
        return gateway.getSimpleSession(sessionId, appLanguageProvider.getLocale())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof NoSuchElementException) {
                        // info's result is converted with toSingle so that both branches return
                        // the same Single type to onErrorResumeNext.
                        return errorHandling.info(throwable, ErrorInfoSource.RESOURCE_NOT_FOUND, "getSession(%s)", sessionId)
                                .toSingle();
                    } else {
                        return errorHandling.resumeSingle(throwable, "getSession(%s)", sessionId);
                    }
                })
                .subscribeOn(schedulers.getAsync());
    }
}
