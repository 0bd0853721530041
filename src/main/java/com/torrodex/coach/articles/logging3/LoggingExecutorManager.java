/*
 * Entry point for logging. Each public call wraps its arguments in a task and queues it on the
 * executor named "LoggingExecutor", and each task checks SDK state and config again before using
 * logWriter. setLogLevel controls the writer's lifetime: level 0 interrupts and drops it, and any
 * other level recreates it from the app context if it is missing.
 */
package com.torrodex.coach.articles.logging3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.featureconfig2.FeatureConfigManager;
import com.torrodex.coach.articles.report2.LogEntry;

import java.util.concurrent.Executor;

public final class LoggingExecutorManager {
    private Executor executor = TaskRunner.getExecutor("LoggingExecutor");
    /**
     * Package-visible so the tasks can read it; null means no writer, and every task then skips
     * its work.
     */
    LogWriterThread logWriter;
    FeatureConfigManager sessionManager;

    public LoggingExecutorManager(Context context) {
        logWriter = new LogWriterThread(context);
        sessionManager = FeatureConfigManager.getInstance();
    }

    public void setLogLevel(int i) {
        if (i == 0) {
            LogWriterThread logWriterThread = logWriter;
            if (logWriterThread != null) {
                logWriterThread.interrupt();
                logWriter = null;
                return;
            }
            return;
        }
        // Non-zero levels keep an existing writer. Without an app context none is created, so
        // queued tasks keep skipping.
        if (logWriter == null && AppContextHolder.getAppContext() != null) {
            logWriter = new LogWriterThread(AppContextHolder.getAppContext());
        }
    }

    public void trimLogs(long j) {
        executor.execute(new LogTrimTask(this, j));
    }

    public void storeRecord(LogEntry logRecord) {
        executor.execute(new LogRecordTask(this, logRecord));
    }

    @SuppressLint({"THREAD_SAFETY_VIOLATION"})
    public void appendLog(String str, String str2, String str3, long j) {
        executor.execute(new SessionLogTask(this, str, str2, str3, j));
    }

    public void uploadLog(String str, String str2, String str3, long j) {
        // Unlike appendLog, the queued task writes only when the configured level is exactly 2.
        executor.execute(new SessionEventLogTask(this, str, str2, str3, j));
    }
}
