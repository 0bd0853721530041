/*
 * Runs an ANR watchdog thread through lifecycle callbacks and stores and uploads reported ANRs.
 * The watchdogThread field is the shared state. The open paths start a thread only when none
 * exists, the toggle is on, a session is counted and the app context is ready. Close, reset or a
 * disabled toggle interrupt the thread and clear the field. Network and fetched-features events
 * queue work on TaskRunner, while feature events refresh the watchdog directly.
 */
package com.torrodex.coach.articles.anrwatch;

import android.content.Context;

import com.torrodex.coach.articles.anr.AnrToggle;
import com.torrodex.coach.articles.anrdb.AnrMonitor;
import com.torrodex.coach.articles.anrmodel.AnrReport;
import com.torrodex.coach.articles.anrmodel.AnrState;
import com.torrodex.coach.articles.anrsync.AnrUploader;
import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.diagnostics.Diagnostics;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.exitinfo.ExitLifecycle;
import com.torrodex.coach.articles.flags.FeatureFlags;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.reporting.Reporter;

public final class AnrWatchdog implements ExitLifecycle, AnrListener {

    /**
     * Both collaborators are resolved on first use through the provider singletons, so AppModules
     * is not consulted until a getter runs.
     */
    private final Lazy storage$delegate = LazyKt.lazy(StorageProvider.INSTANCE);
    private final Lazy settings$delegate = LazyKt.lazy(SettingsProvider.INSTANCE);

    /**
     * Null whenever no watchdog is running; this null check is what stops a second thread being
     * started.
     */
    private WatchdogThread watchdogThread;

    private final Reporter getStorage() {
        return (Reporter) storage$delegate.getValue();
    }

    private final AnrToggle getSettings() {
        return (AnrToggle) settings$delegate.getValue();
    }

    private static final void flushOnStart$lambda$0(AnrWatchdog watchdog) {
        Intrinsics.checkNotNullParameter(watchdog, "this$0");
        watchdog.flushIfNeeded();
    }

    /**
     * When the toggle is on, starts a thread if the other conditions hold; when it is off, stops
     * and forgets any running one.
     */
    private final void refreshWatchdog() {
        if (isEnabled()) {
            restartIfNeeded();
        } else {
            WatchdogThread watchdogThread = this.watchdogThread;
            if (watchdogThread != null) {
                watchdogThread.interrupt();
            }
            this.watchdogThread = null;
        }
    }

    /**
     * Runs on TaskRunner: hands the fetched features text to the Reporter, then re-evaluates the
     * watchdog against the current toggle.
     */
    private static final void reportFeatureResponse$lambda$3(AnrWatchdog watchdog, String featuresResponse) {
        Intrinsics.checkNotNullParameter(watchdog, "this$0");
        Intrinsics.checkNotNullParameter(featuresResponse, "$featuresResponse");
        watchdog.getStorage().report(featuresResponse);
        watchdog.refreshWatchdog();
    }

    private final boolean isSessionActive() {
        return FeatureFlags.getSessionCount() > 0;
    }

    private final boolean isEnabled() {
        return getSettings().isAnrAvailable2();
    }

    /**
     * All three conditions must hold; for example, a session count of 0 blocks starting even with
     * the toggle on.
     */
    private final boolean shouldStartWatchdog() {
        return watchdogThread == null && isEnabled() && isSessionActive();
    }

    /**
     * If the context is not ready nothing is created and the field stays null, so a later call can
     * retry.
     */
    private final void startWatchdog() {
        if (AppContextHolder.isReady()) {
            WatchdogThread watchdogThread = new WatchdogThread(this, new AnrState(), new ProcessErrorReader());
            this.watchdogThread = watchdogThread;
            watchdogThread.start();
        }
    }

    private final void restartIfNeeded() {
        if (shouldStartWatchdog()) {
            startWatchdog();
        }
    }

    /**
     * Static so the queued Runnable needs no instance; it refreshes diagnostics first, then
     * uploads only when stored ANRs exist.
     */
    private static final void flushPending() {
        Diagnostics.refresh();
        if (AnrMonitor.getAnrCount() > 0) {
            AnrUploader.getInstance().upload();
        }
    }

    /**
     * Reads the toggle on the caller's thread; when it is off, no task is queued.
     */
    private final void flushWhenEnabled() {
        if (getSettings().isAnrAvailable2()) {
            TaskRunner.execute(new Runnable() {
                @Override
                public final void run() {
                    AnrWatchdog.flushPending();
                }
            });
        }
    }

    private final void postFeatureResponse(String str) {
        TaskRunner.execute(new Runnable() {
            @Override
            public final void run() {
                AnrWatchdog.reportFeatureResponse$lambda$3(AnrWatchdog.this, str);
            }
        });
    }

    private final void flushIfNeeded() {
        if (isEnabled() && AnrMonitor.getAnrCount() > 0) {
            AnrUploader.getInstance().upload();
        }
    }

    @Override
    public void onOpen() {
        restartIfNeeded();
    }

    /**
     * Null-checks context but does not use it; the queued task uploads only when enabled and the
     * stored ANR count is above 0.
     */
    @Override
    public void onOpenWith(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TaskRunner.execute(new Runnable() {
            @Override
            public final void run() {
                AnrWatchdog.flushOnStart$lambda$0(AnrWatchdog.this);
            }
        });
    }

    /**
     * Same teardown as onReset; the field is cleared at once without waiting for the interrupted
     * thread to end.
     */
    @Override
    public void onClose() {
        WatchdogThread watchdogThread = this.watchdogThread;
        if (watchdogThread != null) {
            watchdogThread.interrupt();
        }
        this.watchdogThread = null;
    }

    @Override
    public void onCloseWith(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        getStorage().flush();
    }

    /**
     * Interrupts the thread and clears the reference, so a later restartIfNeeded may create a new
     * one.
     */
    @Override
    public void onReset() {
        WatchdogThread watchdogThread = this.watchdogThread;
        if (watchdogThread != null) {
            watchdogThread.interrupt();
        }
        this.watchdogThread = null;
    }

    @Override
    public void onResetWith(AnalyticsEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "sdkCoreEvent");
        // NetworkEvent is matched as a singleton; event types other than these three fall through
        // with no action.
        if (Intrinsics.areEqual(analyticsEvent, AnalyticsEvent.NetworkEvent.INSTANCE)) {
            flushWhenEnabled();
        } else if (analyticsEvent instanceof AnalyticsEvent.FeaturesFetchedEvent) {
            postFeatureResponse(((AnalyticsEvent.FeaturesFetchedEvent) analyticsEvent).getResponse());
        } else if (analyticsEvent instanceof AnalyticsEvent.FeaturesEvent) {
            refreshWatchdog();
        }
    }

    /**
     * Marks the report with state 1, persists it through AnrMonitor, then requests an upload on
     * the calling thread without checking the toggle.
     */
    @Override
    public void onAnr(AnrReport anrReport) {
        Intrinsics.checkNotNullParameter(anrReport, "anr");
        anrReport.setState(1);
        AnrMonitor.insert(anrReport);
        AnrUploader.getInstance().upload();
    }
}
