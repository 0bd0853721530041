/*
 * Serves as the cache directory for background-ANR traces: it asks the session cache for the
 * current session directory and returns the path of its "bg_anr" subdirectory.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.cache.CacheDirectory;
import com.torrodex.coach.articles.cache.SessionCacheDirectory;

import java.io.File;

public final class BgAnrTraceSource implements CacheDirectory {
    public static final BgAnrFiles Companion = new BgAnrFiles(null);
    private final SessionCacheDirectory parentDir;

    public BgAnrTraceSource(SessionCacheDirectory parentDir) {
        Intrinsics.checkNotNullParameter(parentDir, "parentDir");
        this.parentDir = parentDir;
    }

    @Override
    public File getTraceFile() {
        File parent = parentDir.getCurrentSessionDirectory();
        // No current session means null, and the path is never created here.
        if (parent != null) {
            return BgAnrFiles.getBgAnrDir(Companion, parent);
        }
        return null;
    }

    @Override
    public void start() {
        // Defers to the interface's default start.
        CacheDirectory.DefaultImpls.start(this);
    }
}
