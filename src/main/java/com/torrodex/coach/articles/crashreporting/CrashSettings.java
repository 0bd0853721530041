/*
 * Read and write access to the crash-reporting availability flag and the metadata-callback flag.
 */
package com.torrodex.coach.articles.crashreporting;

public interface CrashSettings {
    boolean isCrashMetaDataCallbackEnabled2();

    void setCrashMetaDataCallbackEnabled(boolean z);

    void setCrashReportingAvailable(boolean z);

    boolean isCrashReportingAvailable2();
}
