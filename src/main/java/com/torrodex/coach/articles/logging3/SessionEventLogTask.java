/*
 * Runnable that writes one categorized message, with a file path and timestamp, through the
 * owner's log writer. It is stricter than the other logging tasks because it writes only when the
 * configured logging level is exactly 2. Levels 0 and 1 both drop the message, as do a DISABLED
 * SDK and a missing writer.
 */
package com.torrodex.coach.articles.logging3;

import com.torrodex.coach.articles.core.SdkState;
import com.torrodex.coach.articles.core.SdkStateProvider;
import com.torrodex.coach.articles.report2.LoggingConfig;

class SessionEventLogTask implements Runnable {
    final LoggingExecutorManager owner;

    final String category;

    final long timestamp;

    final String filePath;

    final String message;

    /**
     * Arguments map in order to category, message, file path and timestamp, which differs from the
     * order in which the fields are declared.
     */
    SessionEventLogTask(LoggingExecutorManager owner, String str, String str2, String str3, long j) {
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
            if (!(config == null || config.getLoggingLevel() != 2 || owner.logWriter == null)) {
                owner.logWriter.writeLog(category, message, filePath, timestamp);
            }
        }
    }
}
