package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.consent2.DcFileDescriptor;
import com.torrodex.coach.articles.contract.AlertSettings;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.articles.contract.ErrorReporter;
import com.torrodex.coach.articles.contract.ExportService;
import com.torrodex.coach.articles.contract.TypePermissions;
import com.torrodex.coach.articles.s21.b;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.f;
import com.torrodex.coach.articles.s21.f0;
import com.torrodex.coach.articles.s21.i;
import com.torrodex.coach.articles.errorreport.ErrorHandler;

import java.util.List;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Links alert settings to export permissions and export storage. Five settings streams are
 * mirrored into TypePermissions from the constructor, and export files are listed, loaded and
 * cleared through ExportService.
 */
public class DebugLoggingInteractorImpl implements ProgramDataStore {

    private static final Logger logger =
            LoggerFactory.getLogger("DebugLoggingInteractor");
    private final ErrorHandler errorLogger;
    private final SchedulersWrapper scheduler;
    private final ExportService loggingStorage;
    private final AlertSettings trackingSettings;

    public DebugLoggingInteractorImpl(ExportService loggingStorage,
                                      CrashReportGatewayApi errorRecorder,
                                      TypePermissions typePermissions,
                                      SchedulersWrapper schedulerWrapper,
                                      AlertSettings trackingSettings,
                                      ErrorReporter errorReporter) {
        this.loggingStorage = loggingStorage;
        this.trackingSettings = trackingSettings;
        this.scheduler = schedulerWrapper;
        this.errorLogger = new ErrorHandler("DebugLoggingInteractor", errorReporter);

        // The permissions start following the settings as soon as the object is built, and the
        // results of these calls are not stored. Mapping: isTrackingEnabled reads the light
        // setting and drives GPX. isNotificationsEnabled reads vibration and drives BLE.
        isTrackingEnabled()
                .e1(it -> setGpxTracking(typePermissions, it),
                        it -> logGpxTrackingError(errorRecorder, it));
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

    private f clearStorageError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "clearStorage()");
    }

    private f enableBleHrTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableBleHrTracking()");
    }

    private f enableGpxTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableGpxTracking()");
    }

    private f enableBleHomeAdviceTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableBleHomeAdviceTracking()");
    }

    private f enableHomeProgramsTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableHomeProgramsTracking()");
    }

    private f enableHomeSessionsTrackingError(Throwable e) throws Exception {
        return errorLogger.handleMaybe(e, "enableHomeSessionsTracking()");
    }

    /**
     * The Boolean is passed to setAllowed as received, without unboxing or a default.
     */
    private static void setGpxTracking(TypePermissions typePermissions, Boolean aBoolean) throws Exception {
        typePermissions.setAllowed(ExportService.ExportType.GPX, aBoolean);
    }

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

    private com.torrodex.coach.articles.va1.b observeAvailableDaysError(ExportService.ExportType exportType, Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeAvailableDays(%s)", exportType);
    }

    private com.torrodex.coach.articles.va1.b observeBleHrTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeBleHrTrackingStatus()");
    }

    private com.torrodex.coach.articles.va1.b observeFolderError(ExportService.ExportType exportType, Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeFolder(%s)", exportType);
    }

    private com.torrodex.coach.articles.va1.b observeGpxTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeGpxTrackingStatus()");
    }

    private com.torrodex.coach.articles.va1.b observeHomeAdviceTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeAdviceTrackingStatus()");
    }

    private com.torrodex.coach.articles.va1.b observeHomeProgramsTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeProgramsTrackingStatus()");
    }

    private com.torrodex.coach.articles.va1.b observeHomeSessionsTrackingStatusError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeHomeSessionsTrackingStatus()");
    }

    /**
     * Loads the export for that day through loadExport.
     */
    private DcFileDescriptor getLogsForDate(LocalDate day) throws Exception {
        return loggingStorage.loadExport(day);
    }

    private f0 prepareLogsError(LocalDate day, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "prepareLogs(%s)", day);
    }

    /**
     * Nothing is read here. This returns the path that buildExportPath builds from the type and
     * file name.
     */
    private String readLog(ExportService.ExportType type, String fileName) throws Exception {
        return loggingStorage.buildExportPath(type, fileName);
    }

    private f0 readLogError(ExportService.ExportType type, String fileName, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "read(%s, %s)", type, fileName);
    }

    @Override
    public i<List<LocalDate>> getProgramDates(ExportService.ExportType type) {
        return loggingStorage.observeExports(type)
                .K0(e -> observeAvailableDaysError(type, e));
    }

    /**
     * Writes the notifications setting. Failures are reported under the label
     * "enableGpxTracking()".
     */
    @Override
    public b setNotificationsEnabled(boolean flag) {
        return trackingSettings.setNotificationsEnabled(flag)
                .N(this::enableGpxTrackingError);
    }

    @Override
    public b setReminderEnabled(boolean flag) {
        // Writes the sound setting. Failures are reported under "enableHomeSessionsTracking()".
        return trackingSettings.setSoundEnabled(flag)
                .N(this::enableHomeSessionsTrackingError);
    }

    @Override
    public i<Boolean> isNotificationsEnabled() {
        return trackingSettings.observeVibrationEnabled()
                .K0(this::observeBleHrTrackingStatusError);
    }

    @Override
    public b setSyncEnabled(boolean flag) {
        // Writes the vibration setting. Failures are reported under
        // "enableHomeProgramsTracking()".
        return trackingSettings.setVibrationEnabled(flag)
                .N(this::enableHomeProgramsTrackingError);
    }

    @Override
    public b setTrackingEnabled(boolean flag) {
        // Writes the light setting. Failures are reported under "enableBleHrTracking()".
        return trackingSettings.setLightEnabled(flag)
                .N(this::enableBleHrTrackingError);
    }

    @Override
    public b0<DcFileDescriptor> getProgramForDate(LocalDate day) {
        // The call sits inside a lambda, so loadExport does not run while the chain is being
        // built.
        return b0.I(() -> getLogsForDate(day))
                .b0(scheduler.getIo())
                .T(throwable -> prepareLogsError(day, throwable));
    }

    @Override
    public b0<String> getProgramName(ExportService.ExportType type, String fileName) {
        return b0.I(() -> readLog(type, fileName))
                .b0(scheduler.getIo())
                .T(e -> readLogError(type, fileName, e));
    }

    @Override
    public i<Boolean> isTrackingEnabled() {
        return trackingSettings.observeLightEnabled()
                .K0(this::observeGpxTrackingStatusError);
    }

    @Override
    public b setWeeklyGoalEnabled(boolean flag) {
        // Writes the alarm setting. Failures are reported under "enableBleHomeAdviceTracking()".
        return trackingSettings.setAlarmEnabled(flag)
                .N(this::enableBleHomeAdviceTrackingError);
    }

    @Override
    public i<Boolean> isSyncEnabled() {
        return trackingSettings.observeSoundEnabled()
                .K0(this::observeHomeAdviceTrackingStatusError);
    }

    @Override
    public b clearProgram(ExportService.ExportType type) {
        // Backed by exportData for the given type. Failures are reported under "clearStorage()".
        return loggingStorage.exportData(type)
                .N(this::clearStorageError);
    }

    @Override
    public i<Boolean> isReminderEnabled() {
        return trackingSettings.observeAlarmEnabled()
                .K0(this::observeHomeSessionsTrackingStatusError);
    }

    @Override
    public i<List<DcFileDescriptor>> getProgramSnapshots(ExportService.ExportType type) {
        return loggingStorage.observeExportItems(type)
                .K0(e -> observeFolderError(type, e));
    }

    @Override
    public i<Boolean> isWeeklyGoalEnabled() {
        return trackingSettings.observeNotificationsEnabled()
                .K0(this::observeHomeProgramsTrackingStatusError);
    }
}
