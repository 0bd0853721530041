/*
 * Wraps the upgrade saver's flag in Rx types that run on the IO scheduler, so reading or clearing
 * the new-app flag never touches storage on the subscribing thread.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AppUpgradeSaver;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeFromV1Interactor {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private final AppUpgradeSaver upgradeSaver;
    private final SchedulersWrapper schedulers;

    @Inject
    public UpgradeFromV1Interactor(AppUpgradeSaver upgradeSaver, SchedulersWrapper schedulers) {
        this.upgradeSaver = upgradeSaver;
        this.schedulers = schedulers;
    }

    public Single<Boolean> checkNewAppShowRequired() {
        // fromCallable defers the read until subscription, so each subscriber gets the flag's
        // current value.
        return Single.fromCallable(upgradeSaver::isNewAppShowRequired)
                .subscribeOn(schedulers.getIo());
    }

    public Completable setNewAppShown() {
        // The flag is only ever cleared here, never set back to true, and nothing runs until the
        // Completable is subscribed.
        return Completable.fromAction(() -> upgradeSaver.setNewAppShowRequired(false))
                .subscribeOn(schedulers.getIo());
    }
}
