/*
 * Runnable that asks the owner's log writer to trim using the given timestamp. It uses the same
 * gate as record writes: it is skipped when the SDK is DISABLED, no config exists, the level is 0
 * or no writer is present.
 */
package com.torrodex.coach.articles.logging3;

import com.torrodex.coach.articles.core.SdkState;
import com.torrodex.coach.articles.core.SdkStateProvider;
import com.torrodex.coach.articles.report2.LoggingConfig;

class LogTrimTask implements Runnable {
    final LoggingExecutorManager owner;

    /**
     * Passed unchanged to the writer's trim call.
     */
    final long timestamp;

    LogTrimTask(LoggingExecutorManager owner, long j) {
        this.owner = owner;
        this.timestamp = j;
    }

    @Override
    public void run() {
        if (SdkStateProvider.getInstance().getState() != SdkState.DISABLED) {
            LoggingConfig config = owner.sessionManager.getConfig();
            if (!(config == null || config.getLoggingLevel() == 0 || owner.logWriter == null)) {
                owner.logWriter.trim(timestamp);
            }
        }
    }
}
