/*
 * Runnable that writes one categorized message, with a file path and timestamp, through the
 * owner's log writer. It writes at any non-zero logging level while the SDK is not DISABLED and a
 * writer exists. This level gate is the only difference from SessionEventLogTask.
 */
package com.torrodex.coach.articles.logging3;

import com.torrodex.coach.articles.core.SdkState;
import com.torrodex.coach.articles.core.SdkStateProvider;
import com.torrodex.coach.articles.report2.LoggingConfig;

class SessionLogTask implements Runnable {
    final LoggingExecutorManager owner;

    final String category;

    final long timestamp;

    final String filePath;

    final String message;

    /**
     * Arguments map in order to category, message, file path and timestamp, matching appendLog's
     * parameter order.
     */
    SessionLogTask(LoggingExecutorManager owner, String str, String str2, String str3, long j) {
        this.owner = owner;
        this.category = str;
        this.message = str2;
        this.filePath = str3;
        this.timestamp = j;
    }

    @Override
    public void run() {
        if (SdkStateProvider.getInstance().getState() != SdkState.DISABLED) {
            LoggingConfig config = owner.sessionManager.getConfig();
            if (!(config == null || config.getLoggingLevel() == 0 || owner.logWriter == null)) {
                owner.logWriter.writeLog(category, message, filePath, timestamp);
            }
        }
    }
}
