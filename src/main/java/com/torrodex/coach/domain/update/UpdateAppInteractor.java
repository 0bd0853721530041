/*
 * Decides whether to show the force-update popup and the regular update popup. It compares the
 * installed version name with the target version name from feature configuration, and records the
 * user's LATER or NO answers through the update gateway. Both decision methods zip their gateway
 * Singles, parse the versions with SemVer and compare them with a comparator that reads only
 * major, minor and patch. displayLater and dontDisplayUpdate write the timestamp and declined
 * version that shouldShowUpdatePopup later reads back, so an answer only takes effect on the next
 * check. An IllegalArgumentException during a check yields a no-popup result, and other errors go
 * to ErrorHandlingHelper.
 */
package com.torrodex.coach.domain.update;

import com.torrodex.coach.domain.boundaries.UpdateAppGatewayApi;
import com.torrodex.coach.domain.entities.ForceUpdateParams;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.update.model.PopupUserResponse;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.swiftzer.semver.SemVer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateAppInteractor {

    /**
     * Used both as the logger name and as the label ErrorHandlingHelper is built with.
     */
    private static final String TAG = "UpdateAppInteractor";
    private static final Logger logger = LoggerFactory.getLogger(TAG);

    private final ErrorHandlingHelper errorHandlingHelper;
    private final UpdateAppGatewayApi updateAppGateway;
    private final FeatureConfigurationGatewayApi featureConfigGateway;

    private static final boolean TESTING_MODE = false;

    /**
     * Orders by major, then minor, then patch; other SemVer parts are never read, so versions that
     * differ only in them compare as equal.
     */
    private static final Comparator<SemVer> compareSemVer = (v1, v2) -> {
        if (v1.getMajor() > v2.getMajor()) return 1;
        if (v1.getMajor() < v2.getMajor()) return -1;
        if (v1.getMinor() > v2.getMinor()) return 1;
        if (v1.getMinor() < v2.getMinor()) return -1;

        return Integer.compare(v1.getPatch(), v2.getPatch());
    };

    @Inject
    UpdateAppInteractor(ErrorClassifierApi errorClassifier, UpdateAppGatewayApi updateAppGateway, FeatureConfigurationGatewayApi featureConfigGateway) {
        // The helper is built here from the injected classifier rather than injected itself.
        this.errorHandlingHelper = new ErrorHandlingHelper(TAG, errorClassifier);
        this.updateAppGateway = updateAppGateway;
        this.featureConfigGateway = featureConfigGateway;
    }

    /**
     * Emits (true, params) only when the target is strictly newer. With current 1.4.2 and target
     * 1.5.0, major ties and minor 5 > 4 gives 1, so the result is true; with target 1.4.2 the
     * compare gives 0, so the result is false.
     */
    public Single<Pair<Boolean, ForceUpdateParams>> shouldShowForceUpdatePopup() {
        Single<String> currentVersionNameSingle = updateAppGateway.checkPackageVersion();
        Single<ForceUpdateParams> forceUpdateParamsSingle = featureConfigGateway.getForceUpdateParams();

        return Single.zip(currentVersionNameSingle, forceUpdateParamsSingle,
                (currentVersionName, forceUpdateParams) -> {

                    SemVer targetVersion = SemVer.parse(forceUpdateParams.getTargetVersionName());
                    SemVer currentVersion = SemVer.parse(currentVersionName);

                    if (compareSemVer.compare(targetVersion, currentVersion) <= 0) {
                        return new Pair<>(false, forceUpdateParams);
                    } else {
                        return new Pair<>(true, forceUpdateParams);
                    }
                }).onErrorResumeNext(error -> {
                    logger.warn("version checking failure", error);
                    // Falls back to (false, a new empty ForceUpdateParams), so callers get no
                    // popup instead of an error.
                    if (error instanceof IllegalArgumentException) {
                        return Single.just(new Pair<>(false, new ForceUpdateParams()));
                    } else {
                        return errorHandlingHelper.resumeSingle(error, "shouldShowUpdatePopup");
                    }
                });
    }

    /**
     * The update popup shows when the configured target is newer than the installed version. After
     * NO it shows again only for a target newer than the refused one; after LATER, a day later.
     */
    public Single<Boolean> shouldShowUpdatePopup() {
        return Single.zip(updateAppGateway.checkPackageVersion(), featureConfigGateway.getForceUpdateParams(),
                updateAppGateway.getUserResponse(), updateAppGateway.getUpdateDeclinedVersion(),
                updateAppGateway.getUpdatePostponedTimestamp(),
                (currentVersionName, params, response, declinedVersion, postponedTimestamp) -> {
                    SemVer targetVersion = SemVer.parse(params.getTargetVersionName());
                    // An install that is already up to date suppresses the popup whatever answer
                    // is stored.
                    if (compareSemVer.compare(targetVersion, SemVer.parse(currentVersionName)) <= 0) {
                        return false;
                    }
                    switch (response) {
                        case NO:
                            // Declined 1.5.0 with target 1.5.0 compares to 0, so the popup stays
                            // hidden; target 1.6.0 gives 1, so it shows again.
                            return compareSemVer.compare(targetVersion, SemVer.parse(declinedVersion)) > 0;
                        case LATER:
                            // One day is 86,400,000 ms: if the user postponed at T, the popup
                            // returns for any check at T + 86,400,000 or later.
                            return System.currentTimeMillis() - postponedTimestamp >= TimeUnit.DAYS.toMillis(1);
                        default:
                            // NO_RESPONSE, and any other value, shows the popup.
                            return true;
                    }
                }).onErrorResumeNext(error -> {
                    logger.warn("update popup check failure", error);
                    if (error instanceof IllegalArgumentException) {
                        return Single.just(false);
                    } else {
                        return errorHandlingHelper.resumeSingle(error, "shouldShowUpdatePopup");
                    }
                });
    }

    /** LATER: the popup waits a day. */
    public Completable displayLater() {
        // Stores the current wall-clock time, which the LATER branch of shouldShowUpdatePopup
        // subtracts from the present time.
        return updateAppGateway.handleLaterResponse(System.currentTimeMillis());
    }

    /** NO THANKS: the popup comes back only for a newer version than the one it offered. */
    public Completable dontDisplayUpdate() {
        // The declined version is the target at the moment of refusal, read fresh from feature
        // configuration rather than from the last check.
        return featureConfigGateway.getForceUpdateParams()
                .flatMapCompletable(params -> updateAppGateway.handleNoResponse(params.getTargetVersionName()));
    }

    public Single<String> getCurrentVersionName() {
        return updateAppGateway.checkPackageVersion();
    }

}
