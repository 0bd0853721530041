/*
 * Switches background-ANR collection on and off and moves ANR records found by the migrator into
 * the incident store. Every callback except onClose first checks ProcessSupport.isSupported(); on
 * unsupported devices onCloseWith only logs a warning, and the others do nothing. The work is not
 * done inline. Each step is wrapped in a small action object and submitted to TaskRunner, and the
 * action calls back into the plugin through the static access$ methods. The enabled flag is shared
 * by those actions. applyFeatureState acts only when the remote setting differs from the flag, so
 * repeated feature events cause no repeated work.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.anrreport.AnrReport;
import kotlin.collections.CollectionsKt;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.exitinfo.ExitLifecycle;
import com.torrodex.coach.articles.flags.FeatureFlags;
import com.torrodex.coach.articles.functions.Function0;
import com.torrodex.coach.articles.incidentmodel.Incident.IncidentType;
import com.torrodex.coach.articles.incidents.IncidentGateway;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.crashreport.CrashReportKt;
import io.reactivex.Notification;
import com.torrodex.coach.articles.notifications.NotificationFactory;
import com.torrodex.coach.articles.stitchedsession.Session;
import com.torrodex.coach.articles.support.ProcessSupport;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.tracking.TrackingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BgAnrPlugin implements ExitLifecycle {
    /**
     * Starts true, so the first applyFeatureState call does something only if the settings
     * provider reports the feature disabled.
     */
    private boolean enabled = true;

    @Override
    public void onClose() {
    }

    @Override
    public void onCloseWith(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On unsupported devices feature state 3 is never started here.
        if (!ProcessSupport.isSupported()) {
            CrashReportKt.logWarning("Instabug Background ANR is disabled because It's supported starting from Android 11.");
        } else {
            BgAnrDependencies.INSTANCE.getSdkController().start(3);
        }
    }

    @Override
    public void onOpen() {
        if (!ProcessSupport.isSupported()) {
            return;
        }
        CrashReportKt.logDebug("BG ANRs-> Plugin is waking..");
        // WakeUpAction does work only while enabled is true.
        runTask(new WakeUpAction(this));
    }

    @Override
    public void onReset() {
        if (!ProcessSupport.isSupported()) {
            return;
        }
        // Stops collection and clears feature state 3, both on the task runner.
        runTask(new BgAnrStopAction(this));
    }

    @Override
    public void onOpenWith(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!ProcessSupport.isSupported()) {
            return;
        }
        runTask(new InitialStateAction(this));
    }

    @Override
    public void onResetWith(AnalyticsEvent sdkCoreEvent) {
        Intrinsics.checkNotNullParameter(sdkCoreEvent, "sdkCoreEvent");
        if (!ProcessSupport.isSupported()) {
            return;
        }
        // Only these three event types lead to work; any other event is ignored.
        if (sdkCoreEvent instanceof AnalyticsEvent.FeaturesFetchedEvent) {
            CrashReportKt.logDebug("BG ANRs-> received features fetched");
            runTask(new ResetCacheAction(sdkCoreEvent, this));
        } else if (sdkCoreEvent instanceof AnalyticsEvent.FeaturesEvent) {
            CrashReportKt.logDebug("BG ANRs-> received features");
            runTask(new FeatureStateChangeRef(this));
        } else if (sdkCoreEvent instanceof AnalyticsEvent.NetworkEvent) {
            CrashReportKt.logDebug("BG ANRs-> received network activated");
            runTask(new DeferredRefreshAction(this));
        }
    }

    /**
     * These static bridges let the action classes in this package reach the plugin's private
     * methods and its enabled flag.
     */
    public static final void access$applyFeatureState(BgAnrPlugin bgAnrPlugin) {
        bgAnrPlugin.applyFeatureState();
    }

    public static final boolean access$isEnabled(BgAnrPlugin bgAnrPlugin) {
        return bgAnrPlugin.enabled;
    }

    public static final MigrationResult access$migrateWith(BgAnrPlugin bgAnrPlugin, Context context) {
        return bgAnrPlugin.migrateWith(context);
    }

    public static final void access$markCurrentSession(BgAnrPlugin bgAnrPlugin) {
        bgAnrPlugin.markCurrentSession();
    }

    public static final void access$markSessionIfEnabled(BgAnrPlugin bgAnrPlugin) {
        bgAnrPlugin.markSessionIfEnabled();
    }

    public static final void access$setEnabled(BgAnrPlugin bgAnrPlugin, boolean z) {
        bgAnrPlugin.enabled = z;
    }

    public static final void access$startAnrMonitoring(BgAnrPlugin bgAnrPlugin) {
        bgAnrPlugin.startAnrMonitoring();
    }

    public static final void access$stopCollection(BgAnrPlugin bgAnrPlugin) {
        bgAnrPlugin.stopCollection();
    }

    /**
     * Every step is submitted under the same "bg-anr-op" name; the action's Unit result is
     * discarded.
     */
    private final void runTask(Function0 action) {
        TaskRunner.submit("bg-anr-op", () -> runTask$lambda$0(action));
    }

    private static final void runTask$lambda$0(Function0 tmp0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke();
    }

    /**
     * Order matters: the migrator produces its result first, then feature state 3 is cleared, then
     * incidents and the notification are written, and last the session is marked, but only when
     * enabled. The returned result is ignored by both callers in this document.
     */
    private final MigrationResult migrateWith(Context context) {
        BgAnrDependencies bgAnrDependencies = BgAnrDependencies.INSTANCE;
        MigrationResult withResult = bgAnrDependencies.getMigrator().withResult(context);
        CrashReportKt.logDebug(Intrinsics.stringPlus("BG ANRs-> migration result ", withResult));
        bgAnrDependencies.getSdkController().clear(3);
        reportAnrs(withResult);
        reportSessionCounts(withResult);
        markSessionIfEnabled();
        return withResult;
    }

    /**
     * Makes two passes over the same incident list. The first stores each report with its session
     * id, metadata text and type. The second collects the reports' session ids for the filter
     * below. Example: migrated sessions a, b and c with reports for a and c gives entries for a
     * and c with text, and an entry for b with null text and type BG_ANR.
     */
    private final void reportAnrs(MigrationResult migrationResult) {
        Iterator<AnrReport> it = migrationResult.getIncidents().iterator();
        while (it.hasNext()) {
            AnrReport report = it.next();
            BgAnrDependencies bgAnrDependencies = BgAnrDependencies.INSTANCE;
            IncidentGateway incidentDao = bgAnrDependencies.getIncidentDao();
            String sessionId = report.getSessionId();
            String text = report.getMetadata().getText();
            IncidentType type = report.getType();
            // Stops with an exception if a report has no type, before anything is passed to
            // addIncident for it.
            Intrinsics.checkNotNullExpressionValue(type, "anr.type");
            incidentDao.addIncident(sessionId, text, type);
        }
        Iterable incidents = migrationResult.getIncidents();
        // The list is presized to the incident count when incidents is a Collection, and to 10
        // otherwise.
        Collection sessionIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(incidents, 10));
        for (Object item : incidents) {
            AnrReport incident = (AnrReport) item;
            sessionIds.add(incident.getSessionId());
        }
        Set crashedSessions = CollectionsKt.l1(sessionIds);
        // Migrated sessions that have no ANR report are recorded without details.
        for (String sessionId : (List<String>) CollectionsKt.H0(migrationResult.getMigratedSessions(), crashedSessions)) {
            BgAnrDependencies.INSTANCE.getIncidentDao().addIncident(sessionId, null, IncidentType.BG_ANR);
        }
    }

    /**
     * At least one report selects the count-based notification; none selects the default one,
     * which is also the fallback when the first branch yields null. Example: 2 reports gives
     * createWithCount(), and 0 reports gives createDefault().
     */
    private final void reportSessionCounts(MigrationResult migrationResult) {
        Notification notification;
        Notification notification2;
        int anrSessions = migrationResult.getIncidents().size();
        if (anrSessions > 0) {
            notification = NotificationFactory.createWithCount();
        } else {
            notification = null;
        }
        Notification sessionsNotification = notification;
        if (sessionsNotification == null) {
            notification2 = NotificationFactory.createDefault();
        } else {
            notification2 = sessionsNotification;
        }
        FeatureFlags.setNotification(notification2);
    }

    /**
     * While disabled, a migration still writes incidents but leaves the session unmarked.
     */
    private final void markSessionIfEnabled() {
        if (!this.enabled) {
            return;
        }
        BgAnrDependencies.INSTANCE.getInstabugInstance().markSession();
    }

    /**
     * Calls clearIncidents for BG_ANR on the current session's id; does nothing while there is no
     * session.
     */
    private final void markCurrentSession() {
        Session session = FeatureFlags.getSession();
        if (session != null) {
            IncidentGateway dao = BgAnrDependencies.INSTANCE.getIncidentDao();
            String id = session.getId();
            Intrinsics.checkNotNullExpressionValue(id, "session.id");
            dao.clearIncidents(id, IncidentType.BG_ANR);
        }
    }

    private final void startAnrMonitoring() {
        BgAnrDependencies.INSTANCE.getSdkEvents().track(3, TrackingOptions.Companion.create(null, null, null, null, 15, null));
    }

    private final void stopCollection() {
        BgAnrDependencies.INSTANCE.getSdkEvents().update(3, 1);
    }

    /**
     * Records a BG_ANR incident with no details for the current session; does nothing while there
     * is no session.
     */
    private final void clearSessionAnrs() {
        Session session = FeatureFlags.getSession();
        if (session != null) {
            BgAnrDependencies.INSTANCE.getIncidentDao().addIncident(session.getId(), null, IncidentType.BG_ANR);
        }
    }

    /**
     * Returns at once when the provider's setting equals enabled, so a second identical feature
     * event does nothing. Example: with enabled true and the provider reporting false, the disable
     * branch runs once; the next event reporting false returns here.
     */
    private final void applyFeatureState() {
        BgAnrDependencies sdkContext = BgAnrDependencies.INSTANCE;
        if (sdkContext.getSettingsProvider().isEnabled() == this.enabled) {
            return;
        }
        if (sdkContext.getSettingsProvider().isEnabled()) {
            // Set before migrateWith so that markSessionIfEnabled inside it sees true and marks
            // the session.
            this.enabled = true;
            CrashReportKt.logDebug("BG ANRs-> enabled");
            markCurrentSession();
            startAnrMonitoring();
            Context sdkContext2 = sdkContext.getSdkContext();
            if (sdkContext2 != null) {
                migrateWith(sdkContext2);
            }
            // Started only after migrateWith, which clears state 3 partway through.
            sdkContext.getSdkController().start(3);
            return;
        }
        this.enabled = false;
        CrashReportKt.logDebug("BG ANRs-> disabled");
        clearSessionAnrs();
        stopCollection();
        sdkContext.getBgAnrStore().clear();
        sdkContext.getSdkController().stop(3);
        // Warns only when the provider also reports the feature unavailable, not when it was
        // merely switched off.
        if (!sdkContext.getSettingsProvider().isFeatureAvailable()) {
            CrashReportKt.logWarning("Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information.");
        }
    }
}
