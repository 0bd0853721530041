/*
 * Adapts AlertSettings flags and ExportService storage to ProgramDataStore, and each public call
 * attaches an ErrorHandlingHelper handler under its own label. The constructor starts five
 * subscriptions that copy the observed flags into TypePermissions for GPX, BLE and the three
 * HOME_VIEW export types, so those permissions follow the settings while the streams emit. Each
 * setter and observer is paired by the AlertSettings flag it touches, not by its own name: light
 * goes with setTrackingEnabled and isTrackingEnabled (GPX), vibration with setSyncEnabled and
 * isNotificationsEnabled (BLE), notifications with setNotificationsEnabled and
 * isWeeklyGoalEnabled, alarm with setWeeklyGoalEnabled and isReminderEnabled, and sound with
 * setReminderEnabled and isSyncEnabled. File work is wrapped in Single.fromCallable and moved to
 * the IO scheduler; settings calls get no scheduler.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.consent2.DcFileDescriptor;
import com.torrodex.coach.articles.contract.AlertSettings;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.ExportService;
import com.torrodex.coach.articles.contract.TypePermissions;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import java.util.List;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DebugLoggingInteractorImpl implements ProgramDataStore {

    private static final Logger logger =
            LoggerFactory.getLogger("DebugLoggingInteractor");
    private final ErrorHandlingHelper errorLogger;
    private final SchedulersWrapper scheduler;
    private final ExportService loggingStorage;
    private final AlertSettings trackingSettings;

    public DebugLoggingInteractorImpl(ExportService loggingStorage,
                                      CrashReportGatewayApi errorRecorder,
                                      TypePermissions typePermissions,
                                      SchedulersWrapper schedulerWrapper,
                                      AlertSettings trackingSettings,
                                      ErrorClassifierApi errorReporter) {
        this.loggingStorage = loggingStorage;
        this.trackingSettings = trackingSettings;
        this.scheduler = schedulerWrapper;
        // The helper is created before the subscriptions below, because their observer methods
        // already attach handlers that use errorLogger.
        this.errorLogger = new ErrorHandlingHelper("DebugLoggingInteractor", errorReporter);

        // The light flag drives GPX permission; a stream error passes through
        // observeGpxTrackingStatusError and is then also written to CrashReportGatewayApi.
        isTrackingEnabled()
                .e1(it -> setGpxTracking(typePermissions, it),
                        it -> logGpxTrackingError(errorRecorder, it));
        // The vibration flag drives BLE permission, with the same two-step error handling as the
        // GPX subscription.
        isNotificationsEnabled()
                .e1(it -> setBleTracking(typePermissions, it),
                        it -> logBleTrackingError(errorRecorder, it));

        // isWeeklyGoalEnabled reads notifications and drives HOME_VIEW_PROGRAMS. isReminderEnabled
        // reads alarm and drives HOME_VIEW_SESSIONS. isSyncEnabled reads sound and drives
        // HOME_VIEW_ADVICES. These three get only a value handler, while the two above also get
        // one that writes to CrashReportGatewayApi.
        isWeeklyGoalEnabled()
                .d1(it -> setHomeViewPrograms(typePermissions, it));
        isReminderEnabled()
                .d1(it -> setHomeViewSessions(typePermissions, it));
        isSyncEnabled()
                .d1(it -> setHomeViewAdvices(typePermissions, it));
    }

    /**
     * Used by clearProgram; the label has no arguments, so the export type is not part of the
     * report.
     */
    private CompletableSource clearStorageError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "clearStorage()");
    }

    /**
     * Used by setTrackingEnabled, which writes the light flag.
     */
    private CompletableSource enableBleHrTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableBleHrTracking()");
    }

    /**
     * Used by setNotificationsEnabled, which writes the notifications flag.
     */
    private CompletableSource enableGpxTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableGpxTracking()");
    }

    /**
     * Used by setWeeklyGoalEnabled, which writes the alarm flag.
     */
    private CompletableSource enableBleHomeAdviceTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableBleHomeAdviceTracking()");
    }

    /**
     * Used by setSyncEnabled, which writes the vibration flag.
     */
    private CompletableSource enableHomeProgramsTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableHomeProgramsTracking()");
    }

    /**
     * Used by setReminderEnabled, which writes the sound flag.
     */
    private CompletableSource enableHomeSessionsTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableHomeSessionsTracking()");
    }

    /**
     * Each set* helper writes one ExportType permission from the emitted flag and runs on every
     * emission, so a repeated value rewrites the same permission.
     */
    private static void setGpxTracking(TypePermissions typePermissions, Boolean aBoolean) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.GPX, aBoolean);
    }

    /**
     * Only the constructor's GPX subscription uses this; the fixed message is the only thing that
     * tells which stream failed.
     */
    private static void logGpxTrackingError(CrashReportGatewayApi errorRecorder, Throwable throwable) throws Exception {
        errorRecorder.logError("DebugLoggingInteractor GPX tracking observation error", throwable);
    }

    private static void setBleTracking(TypePermissions typePermissions, Boolean aBoolean) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.BLE, aBoolean);
    }

    private static void logBleTrackingError(CrashReportGatewayApi errorRecorder, Throwable throwable) throws Exception {
        errorRecorder.logError("DebugLoggingInteractor BLE tracking observation error", throwable);
    }

    private static void setHomeViewPrograms(TypePermissions typePermissions, Boolean it) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.HOME_VIEW_PROGRAMS, it);
    }

    private static void setHomeViewSessions(TypePermissions typePermissions, Boolean it) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.HOME_VIEW_SESSIONS, it);
    }

    private static void setHomeViewAdvices(TypePermissions typePermissions, Boolean it) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.HOME_VIEW_ADVICES, it);
    }

    /**
     * The export type is filled into the label through %s, so reports for different types can be
     * told apart.
     */
    private org.reactivestreams.Publisher observeAvailableDaysError(ExportService.ExportType exportType, Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeAvailableDays(%s)", exportType);
    }

    /**
     * Used by isNotificationsEnabled, the vibration stream.
     */
    private org.reactivestreams.Publisher observeBleHrTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeBleHrTrackingStatus()");
    }

    private org.reactivestreams.Publisher observeFolderError(ExportService.ExportType exportType, Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeFolder(%s)", exportType);
    }

    /**
     * Used by isTrackingEnabled, the light stream.
     */
    private org.reactivestreams.Publisher observeGpxTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeGpxTrackingStatus()");
    }

    /**
     * Used by isSyncEnabled, the sound stream.
     */
    private org.reactivestreams.Publisher observeHomeAdviceTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeAdviceTrackingStatus()");
    }

    /**
     * Used by isWeeklyGoalEnabled, the notifications stream.
     */
    private org.reactivestreams.Publisher observeHomeProgramsTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeProgramsTrackingStatus()");
    }

    /**
     * Used by isReminderEnabled, the alarm stream.
     */
    private org.reactivestreams.Publisher observeHomeSessionsTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeSessionsTrackingStatus()");
    }

    /**
     * Runs inside Single.fromCallable in getProgramForDate, so an exception from loadExport
     * becomes an error of that Single instead of reaching the caller directly.
     */
    private DcFileDescriptor getLogsForDate(LocalDate day) throws Exception {
        return loggingStorage.loadExport(day);
    }

    private SingleSource prepareLogsError(LocalDate day, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "prepareLogs(%s)", day);
    }

    /**
     * Returns only the path that ExportService builds for the type and file name; no file content
     * is read here.
     */
    private String readLog(ExportService.ExportType type, String fileName) throws Exception {
        return loggingStorage.buildExportPath(type, fileName);
    }

    private SingleSource readLogError(ExportService.ExportType type, String fileName, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "read(%s, %s)", type, fileName);
    }

    /**
     * Emits lists of dates for the given export type; stream failures go to
     * observeAvailableDaysError.
     */
    @Override
    public Flowable<List<LocalDate>> getProgramDates(ExportService.ExportType type) {
        return loggingStorage.observeExports(type)
                .K0(e -> observeAvailableDaysError(type, e));
    }

    /**
     * Writes the notifications flag, which isWeeklyGoalEnabled observes and which therefore drives
     * HOME_VIEW_PROGRAMS permission.
     */
    @Override
    public Completable setNotificationsEnabled(boolean flag) {
        return trackingSettings.setNotificationsEnabled(flag)
                .N(this::enableGpxTrackingError);
    }

    /**
     * Writes the sound flag, which isSyncEnabled observes and which therefore drives
     * HOME_VIEW_ADVICES permission.
     */
    @Override
    public Completable setReminderEnabled(boolean flag) {
        return trackingSettings.setSoundEnabled(flag)
                .N(this::enableHomeSessionsTrackingError);
    }

    /**
     * Observes the vibration flag; the constructor also subscribes here to set BLE permission.
     */
    @Override
    public Flowable<Boolean> isNotificationsEnabled() {
        return trackingSettings.observeVibrationEnabled()
                .K0(this::observeBleHrTrackingStatusError);
    }

    /**
     * Writes the vibration flag, the one isNotificationsEnabled observes, so BLE permission
     * follows this call.
     */
    @Override
    public Completable setSyncEnabled(boolean flag) {
        return trackingSettings.setVibrationEnabled(flag)
                .N(this::enableHomeProgramsTrackingError);
    }

    /**
     * Writes the light flag, which isTrackingEnabled observes and which therefore drives GPX
     * permission.
     */
    @Override
    public Completable setTrackingEnabled(boolean flag) {
        return trackingSettings.setLightEnabled(flag)
                .N(this::enableBleHrTrackingError);
    }

    /**
     * fromCallable defers loadExport until subscription, and subscribeOn moves that call onto the
     * IO scheduler.
     */
    @Override
    public Single<DcFileDescriptor> getProgramForDate(LocalDate day) {
        return Single.fromCallable(() -> getLogsForDate(day))
                .subscribeOn(scheduler.getIo())
                .T(throwable -> prepareLogsError(day, throwable));
    }

    /**
     * Same deferral as getProgramForDate; the path is built on the IO scheduler, and the label
     * carries both the type and the file name.
     */
    @Override
    public Single<String> getProgramName(ExportService.ExportType type, String fileName) {
        return Single.fromCallable(() -> readLog(type, fileName))
                .subscribeOn(scheduler.getIo())
                .T(e -> readLogError(type, fileName, e));
    }

    /**
     * Observes the light flag; the constructor also subscribes here to set GPX permission.
     */
    @Override
    public Flowable<Boolean> isTrackingEnabled() {
        return trackingSettings.observeLightEnabled()
                .K0(this::observeGpxTrackingStatusError);
    }

    /**
     * Writes the alarm flag, which isReminderEnabled observes and which therefore drives
     * HOME_VIEW_SESSIONS permission.
     */
    @Override
    public Completable setWeeklyGoalEnabled(boolean flag) {
        return trackingSettings.setAlarmEnabled(flag)
                .N(this::enableBleHomeAdviceTrackingError);
    }

    @Override
    public Flowable<Boolean> isSyncEnabled() {
        return trackingSettings.observeSoundEnabled()
                .K0(this::observeHomeAdviceTrackingStatusError);
    }

    /**
     * Completes when ExportService.exportData(type) does, and failures go to clearStorageError.
     */
    @Override
    public Completable clearProgram(ExportService.ExportType type) {
        return loggingStorage.exportData(type)
                .N(this::clearStorageError);
    }

    @Override
    public Flowable<Boolean> isReminderEnabled() {
        return trackingSettings.observeAlarmEnabled()
                .K0(this::observeHomeSessionsTrackingStatusError);
    }

    /**
     * Emits the file descriptors stored for the type; failures carry the type in their label.
     */
    @Override
    public Flowable<List<DcFileDescriptor>> getProgramSnapshots(ExportService.ExportType type) {
        return loggingStorage.observeExportItems(type)
                .K0(e -> observeFolderError(type, e));
    }

    @Override
    public Flowable<Boolean> isWeeklyGoalEnabled() {
        return trackingSettings.observeNotificationsEnabled()
                .K0(this::observeHomeProgramsTrackingStatusError);
    }
}
