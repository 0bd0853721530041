/*
 * Passes crash-sent events on to a callback held in DataStoreRegistry. onCrashSent only schedules
 * the work on TaskRunner. The scheduled task checks that crash reporting is enabled in the
 * CrashModule cache, looks up the callback and calls it. Any Throwable from these steps, including
 * one thrown by the callback itself, is caught and logged under "IBG-CR" and is not propagated.
 */
package com.torrodex.coach.articles.crashmapping;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.registry.DataStoreRegistry;
import com.torrodex.coach.articles.executor.TaskRunner;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import com.torrodex.coach.articles.callbacks.CrashSentCallback;
import com.torrodex.coach.articles.crashreporting.CrashSettings;
import com.torrodex.coach.articles.crashstore.CrashModule;
import com.torrodex.coach.articles.crashdata.CrashMetaData;

public final class CrashSentNotifier implements CrashSentCallback {
    /**
     * The private constructor makes this the only instance, and notifyCrashSent reads its state
     * through it.
     */
    public static final CrashSentNotifier instance = new CrashSentNotifier();

    private CrashSentNotifier() {
    }

    private CrashSettings getCrashReporter() {
        return CrashModule.getCrashCache();
    }

    private static void notifyCrashSent(CrashMetaData crashMetaData) {
        Object res;
        try {
            CrashSentNotifier notifier = instance;
            boolean enabled = notifier.getCrashReporter().isEnabled();
            Unit outcome = null;
            if (!enabled) {
                // Setting notifier to null when reporting is disabled makes the next block skip,
                // so a disabled reporter never reaches the callback.
                notifier = null;
            }
            if (notifier != null) {
                CrashSentCallback callback = notifier.getCallback();
                if (callback != null) {
                    callback.onCrashSent(crashMetaData);
                    outcome = Unit.INSTANCE;
                }
            }
            // outcome stays null when reporting is disabled or no callback is registered, and that
            // still counts as a success. Only a caught Throwable produces a failure result, so
            // only real errors get logged.
            res = Result.constructorImpl(outcome);
        } catch (Throwable e) {
            res = Result.constructorImpl(ResultKt.createFailure(e));
        }

        Throwable cause = Result.exceptionOrNull(res);
        if (cause != null) {
            Logger2.logError("IBG-CR", "Something went wrong while calling OnCrashSentCallback", cause);
        }
    }

    private CrashSentCallback getCallback() {
        return DataStoreRegistry.getCrashSentCallback();
    }

    @Override
    public void onCrashSent(CrashMetaData crashMetaData) {
        // The callback runs inside whatever TaskRunner.execute does with this task, not directly
        // in this method.
        TaskRunner.execute(() -> notifyCrashSent(crashMetaData));
    }
}
