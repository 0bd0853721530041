/*
 * Backs developer debugging tools. It toggles GPX and BLE heart-rate logging through the developer
 * options, and it lists, reads, clears and bundles log files through the file system gateway. The
 * constructor subscribes to both developer-option streams and forwards each emitted flag to the
 * matching logger's activate, so logging follows the options while those streams run. Every public
 * operation sends errors to ErrorHandlingHelper along with the method name. File reading and log
 * collection are wrapped in Single.fromCallable and subscribed on the IO scheduler.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.DeveloperOptionsGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi;
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugLoggingInteractor {

    private static final String TAG = "DebugLoggingInteractor";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private final FileSystemGatewayApi fs;
    private final DeveloperOptionsGatewayApi developerOptions;
    private final ErrorHandlingHelper errorHandling;
    private final SchedulersWrapper schedulers;

    @Inject
    public DebugLoggingInteractor(FileSystemGatewayApi fs,
                                  GpxLoggingGatewayApi gpxLogger,
                                  BleLoggingGatewayApi bleLoggingGateway,
                                  CrashReportGatewayApi crashReport,
                                  SchedulersWrapper schedulers,
                                  DeveloperOptionsGatewayApi developerOptions,
                                  ErrorClassifierApi errorClassifier) {
        this.fs = fs;
        this.developerOptions = developerOptions;
        this.schedulers = schedulers;
        // The helper must be assigned before the subscriptions below, because the error handlers
        // of both observe methods read this field. An error emitted during subscribe would
        // otherwise find it unset.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);

        //start observing on creation and switch the GPX and BLE loggers with the developer options
        observeGpxTrackingStatus()
                .subscribe(gpxLogger::activate, error -> crashReport.log(TAG + " GPX tracking observation error", error));

        // The Disposables returned by both subscribe calls are not kept. An error that reaches
        // either subscriber ends that stream and is logged to the crash report along with which
        // tracker it came from.
        observeBleHrTrackingStatus()
                .subscribe(bleLoggingGateway::activate, error -> crashReport.log(TAG + " BLE tracking observation error", error));
    }

    /**
     * Deletes the files of the given storage type. No scheduler is applied here, so the gateway's
     * Completable decides the thread.
     */
    public Completable clearStorage(FileSystemGatewayApi.Type type) {
        return fs.clearFiles(type)
                .onErrorResumeNext(error -> errorHandling.resumeCompletable(error, "clearStorage()"));
    }

    /**
     * This only changes the stored option. The GPX logger itself is switched by the constructor's
     * subscription once observeGpx emits the new value.
     */
    public Completable enableGpxTracking(boolean enable) {
        return developerOptions.changeGpx(enable)
                .onErrorResumeNext(error -> errorHandling.resumeCompletable(error, "enableGpxTracking()"));
    }

    /**
     * Like enableGpxTracking, this only stores the option; the BLE logger follows it through the
     * constructor's subscription.
     */
    public Completable enableBleHrTracking(boolean enable) {
        return developerOptions.changeBleHr(enable)
                .onErrorResumeNext(error -> errorHandling.resumeCompletable(error, "enableBleHrTracking()"));
    }

    public Flowable<Boolean> observeGpxTrackingStatus() {
        return developerOptions.observeGpx().onErrorResumeNext(error -> {
            return errorHandling.resumeFlowable(error, "observeGpxTrackingStatus()");
        });
    }

    public Flowable<Boolean> observeBleHrTrackingStatus() {
        return developerOptions.observeBleHr().onErrorResumeNext(error -> {
            return errorHandling.resumeFlowable(error, "observeBleHrTrackingStatus()");
        });
    }

    public Flowable<List<DCFileDescriptor>> observeFolder(FileSystemGatewayApi.Type type) {
        return fs.observeFiles(type).onErrorResumeNext(error -> {
            return errorHandling.resumeFlowable(error, "observeFolder(%s)", type);
        });
    }

    public Flowable<List<LocalDate>> observeAvailableDays(FileSystemGatewayApi.Type type) {
        return fs.observeAvailableDays(type).onErrorResumeNext(error -> {
            return errorHandling.resumeFlowable(error, "observeAvailableDays(%s)", type);
        });
    }

    /**
     * fromCallable defers collectLogs until subscription on the IO scheduler, and any exception it
     * throws becomes an error that is handled below.
     */
    public Single<DCFileDescriptor> prepareLogs(LocalDate date) {
        return Single.fromCallable(() -> fs.collectLogs(date))
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "prepareLogs(%s)", date));
    }

    /**
     * The file is read when the Single is subscribed, on the IO scheduler. An exception from
     * readFile goes to the error handler together with the type and file name.
     */
    public Single<String> read(FileSystemGatewayApi.Type type, String fileName) {
        return Single.fromCallable(() -> fs.readFile(type, fileName)).subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "read(%s, %s)", type, fileName));
    }
}
