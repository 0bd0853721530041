/*
 * Runnable that writes one LogEntry through the owner's LogWriterThread on the logging executor.
 * It drops the entry when the SDK state is DISABLED, no config is loaded, the logging level is 0,
 * or the writer has been released.
 */
package com.torrodex.coach.articles.logging3;

import com.torrodex.coach.articles.core.SdkState;
import com.torrodex.coach.articles.core.SdkStateProvider;
import com.torrodex.coach.articles.report2.LogEntry;
import com.torrodex.coach.articles.report2.LoggingConfig;

class LogRecordTask implements Runnable {
    final LoggingExecutorManager owner;

    final LogEntry record;

    LogRecordTask(LoggingExecutorManager owner, LogEntry record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void run() {
        if (SdkStateProvider.getInstance().getState() != SdkState.DISABLED) {
            LoggingConfig config = owner.sessionManager.getConfig();
            // Checks run when the task executes, not when it was queued, so a level change made
            // after queuing still drops the entry.
            if (!(config == null || config.getLoggingLevel() == 0 || owner.logWriter == null)) {
                owner.logWriter.writeEntry(record);
            }
        }
    }
}
