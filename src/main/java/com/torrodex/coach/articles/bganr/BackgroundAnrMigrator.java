/*
 * Turns trace files left in earlier session cache directories into ANR incidents, and prepares the
 * current session for the same treatment on a later run. Trace files change state by being
 * renamed: a baseline becomes trace-vld.txt when a background ANR exit info matches it, and a
 * trace becomes trace-mig.txt once it has been handled either way. createDetector first creates
 * the current session's baseline. It then feeds the old session directories through a chain of
 * stage objects built around this instance, ctx and a shared start-time holder, and pairs the
 * resulting incidents with the names of all old directories.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.anrmodel.AnrReport;
import com.torrodex.coach.articles.anrmodel.AnrState;
import com.torrodex.coach.articles.anrstore.AnrMonitor;
import com.torrodex.coach.articles.cache.SessionCacheDirectory;
import com.torrodex.coach.articles.cache.SessionStartTimeFiles;
import com.torrodex.coach.articles.exitinfo.ExitInfo;
import com.torrodex.coach.articles.exitinfo.ExitInfoFilesKt;
import com.torrodex.coach.articles.exitinfo.ExitInfoSource;
import com.torrodex.coach.articles.captor.FilesKt;
import com.torrodex.coach.articles.files.SessionStateFiles;
import com.torrodex.coach.articles.crashreport.CrashReportKt;
import com.torrodex.coach.articles.metadata.IncidentMetadata;
import com.instabug.library.model.State;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class BackgroundAnrMigrator implements BgAnrDetectorFactory {
    /**
     * Gives createDetector both the old session directories to migrate and the current session
     * directory that gets a baseline.
     */
    private final SessionCacheDirectory crashesCacheDir;
    /**
     * Loads the exit-info batch for a session's start time in validateSession.
     */
    private final ExitInfoSource exitInfoExtractor;

    public BackgroundAnrMigrator(SessionCacheDirectory crashesCacheDir, ExitInfoSource exitInfoExtractor) {
        com.torrodex.coach.articles.b51.v.h(crashesCacheDir, "crashesCacheDir");
        com.torrodex.coach.articles.b51.v.h(exitInfoExtractor, "exitInfoExtractor");
        this.crashesCacheDir = crashesCacheDir;
        this.exitInfoExtractor = exitInfoExtractor;
    }

    /**
     * Builds and saves an incident for a session whose trace has already been validated. It
     * returns null early when the validated-trace lookup yields nothing or throws.
     */
    private final AnrReport createAnrIncident(Context context, File sessionDir) {
        Object traceResult;
        try {
            traceResult = com.torrodex.coach.articles.n41.u.b(BgAnrTraceSource.Companion.findTraceVld(sessionDir));
        }
        catch(Throwable th) {
            traceResult = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        // A throwing lookup is caught above and handed to logAndFallback with null as the
        // fallback, so a failed search leads to the same early return as a missing file.
        File validatedFile = (File)CrashReportKt.logAndFallback$default(traceResult, null, "BG ANRs-> Error while searching for validated trace file", false, 4, null);
        AnrReport incident = null;
        if(validatedFile == null) {
            return null;
        }
        Object result;
        try {
            // The session state comes from readSessionState and may be null. The session
            // directory's name is passed along with a fresh metadata object.
            AnrReport created = new AnrState().createIncident(context, new FileInputStream(validatedFile), readSessionState(sessionDir),
                    IncidentMetadata.Companion.create$default(null, 1, null), sessionDir.getName());
            if(created != null) {
                created.setInitiationSource(1);
                // The trace is renamed before saveIncident runs, so it already carries the
                // trace-mig.txt name if saving then throws.
                FilesKt.renameFile(validatedFile, "trace-mig.txt");
                AnrMonitor.saveIncident(created);
                CrashReportKt.logDebug("BG ANRs-> Session " + sessionDir.getName() + " migrated");
                incident = created;
            }
            result = com.torrodex.coach.articles.n41.u.b(incident);
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }

        if(com.torrodex.coach.articles.n41.u.e(result) != null) {
            FilesKt.renameFile(validatedFile, "trace-mig.txt");
        }
        return (AnrReport)CrashReportKt.logAndFallback$default(result, null, "BG ANRs-> Error while creating Anr incident.", false, 4, null);
    }

    /**
     * Static bridge to the private createAnrIncident, for code outside this class; it adds no
     * logic of its own.
     */
    public static final AnrReport access$createAnrIncident(BackgroundAnrMigrator migrator, Context context, File sessionDir) {
        return migrator.createAnrIncident(context, sessionDir);
    }

    /**
     * Static bridge to the private getSessionStartTime; it adds no logic of its own.
     */
    public static final com.torrodex.coach.articles.n41.t access$getSessionStartTime(BackgroundAnrMigrator migrator, File sessionDir) {
        return migrator.getSessionStartTime(sessionDir);
    }

    /**
     * Builds the directory and start-time value that validateSession and markSessionMigrated later
     * read back as a File and a nullable Long. The time is null when no start-time file is found.
     */
    private final com.torrodex.coach.articles.n41.t getSessionStartTime(File sessionDir) {
        Object result;
        try {
            File startTimeFile = SessionStartTimeFiles.Companion.findStartTimeFile(sessionDir);
            String name;
            String prefix;
            Long startTime;
            // The start time is encoded in the file name before "-sst".
            if(startTimeFile != null && (name = startTimeFile.getName()) != null
                    && (prefix = kotlin.text.StringsKt.w0(name, "-sst")) != null) {
                startTime = kotlin.text.StringsKt.o(prefix);
            }
            else {
                startTime = null;
            }
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.z.a(sessionDir, startTime));
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        // The fallback has the same shape as the missing-file case, the directory with a null
        // time, so a failure here makes the session look timeless rather than dropping it.
        return (com.torrodex.coach.articles.n41.t)CrashReportKt.logAndFallback$default(result, com.torrodex.coach.articles.n41.z.a(sessionDir, null),
                "BG ANRs-> Couldn't extract session start time", false, 4, null);
    }

    /**
     * Returns the session's state file, or the backup state file when the main one does not exist,
     * or null when neither exists; readSessionState calls it.
     */
    private final File findValidatedTraceFile(File sessionDir) {
        SessionStateFiles.Companion stateFiles = SessionStateFiles.Companion;
        File file = stateFiles.getStateFile(sessionDir);
        if(!file.exists()) {
            file = stateFiles.getBackupStateFile(sessionDir);
            if(!file.exists()) {
                file = null;
            }
        }
        return file;
    }

    /**
     * Gets or creates the baseline trace file for the given session through BgAnrTraceSource. Any
     * failure is logged and does not stop createDetector.
     */
    private final void createBaselineFile(File sessionDir) {
        Object result;
        try {
            CrashReportKt.logDebug("BG ANRs-> Creating baseline file for session " + sessionDir.getName());
            result = com.torrodex.coach.articles.n41.u.b(BgAnrTraceSource.Companion.getOrCreateTraceBl(sessionDir));
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        // logAndKeep's return value is ignored here, since only the side effect of creating the
        // file matters.
        CrashReportKt.logAndKeep$default(result, "BG ANRs-> Couldn't create baseline file for current session.", false, 2, null);
    }

    /**
     * Deserializes the session's saved State from the file chosen by findValidatedTraceFile. It
     * returns null when neither state file exists.
     */
    private final State readSessionState(File sessionDir) {
        File stateFile = findValidatedTraceFile(sessionDir);
        State state = null;
        if(stateFile != null) {
            Object result;
            try {
                ObjectInputStream stream = new ObjectInputStream(new FileInputStream(stateFile));
                State read;
                try {
                    Object object = stream.readObject();
                    // A stored object of another type gives null instead of a ClassCastException.
                    read = object instanceof State ? (State)object : null;
                }
                catch(Throwable th) {
                    kotlin.io.CloseableKt.a(stream, th);
                    throw th;
                }
                kotlin.io.CloseableKt.a(stream, null);
                result = com.torrodex.coach.articles.n41.u.b(read);
            }
            catch(Throwable th) {
                result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
            }
            if(!com.torrodex.coach.articles.n41.u.g(result)) {
                state = (State)result;
            }
        }
        return state;
    }

    /**
     * Decides whether an old session ended in a background ANR. From the exit-info batch loaded
     * for the session's start time, it picks the latest entry before boundary. If that entry is an
     * ANR, was not in the foreground and matches the baseline trace, the baseline becomes
     * trace-vld.txt; otherwise it becomes trace-mig.txt. A session with no baseline file is left
     * unchanged.
     */
    private final void validateSession(Context context, com.torrodex.coach.articles.n41.t sessionInfo, long boundary) {
        File sessionDir = (File)sessionInfo.a();
        Number startTime = (Long)sessionInfo.b();
        Object baselineResult;
        try {
            baselineResult = com.torrodex.coach.articles.n41.u.b(BgAnrTraceSource.Companion.findTraceBl(sessionDir));
        }
        catch(Throwable th) {
            baselineResult = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        File baselineFile = (File)CrashReportKt.logAndFallback$default(baselineResult, null, "BG ANRs-> Error while searching for baseline file", false, 4, null);
        // Without a baseline file there is nothing to compare against, so no exit info is loaded
        // and nothing is renamed.
        if(baselineFile == null) {
            return;
        }
        Object result;
        try {
            // A null start time throws here and is captured by the catch below like any other
            // failure, since loadBatch needs a time.
            if(startTime == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            List reasonableInfos = exitInfoExtractor.loadBatch(context, startTime.longValue()).getInfos();
            CrashReportKt.logDebug("BG ANRs-> Reasonable Info for session " + sessionDir.getName() + " " + reasonableInfos);
            // Latest exit info that happened before the boundary.
            ListIterator listIterator2 = reasonableInfos.listIterator(reasonableInfos.size());
            Object obj2;
            // Walks back from the end of the list and stops at the first info whose timestamp is
            // below boundary. For example, timestamps [10, 20, 30] with boundary 25 skip 30 and
            // pick 20, boundary 5 picks none, and boundary Long.MAX_VALUE picks 30.
            do {
                if(!listIterator2.hasPrevious()) {
                    obj2 = null;
                    break;
                }
                obj2 = listIterator2.previous();
            } while(((ExitInfo)obj2).getTimestamp() >= boundary);
            ExitInfo prominentInfo = (ExitInfo)obj2;
            CrashReportKt.logDebug("BG ANRs-> Prominent info for session " + sessionDir.getName() + " " + prominentInfo);
            // A null prominentInfo ends the check before any helper runs. matchesIncident is
            // called last because it reads the trace and writes through the baseline file.
            boolean matches = prominentInfo != null && ExitInfoFilesKt.isAnr(prominentInfo) && !ExitInfoFilesKt.isForeground(prominentInfo)
                    && matchesIncident(baselineFile, prominentInfo);
            Object outcome;
            if(!matches) {
                CrashReportKt.logDebug("BG ANRs-> No incidents detected for session " + sessionDir.getName());
                // An unmatched session's baseline is renamed to trace-mig.txt, which marks it as
                // handled without producing an incident.
                outcome = FilesKt.renameFile(baselineFile, "trace-mig.txt");
            }
            else {
                CrashReportKt.logDebug("BG ANRs-> An incident detected for session " + sessionDir.getName());
                // Renaming to trace-vld.txt marks the baseline as validated for the
                // incident-creation step.
                FilesKt.renameFile(baselineFile, "trace-vld.txt");
                outcome = prominentInfo;
            }

            result = com.torrodex.coach.articles.n41.u.b(outcome);
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }

        if(com.torrodex.coach.articles.n41.u.e(CrashReportKt.logAndKeep$default(result, "BG ANRs-> Couldn't validate session", false, 2, null)) != null) {
            FilesKt.renameFile(baselineFile, "trace-mig.txt");
        }
    }

    /**
     * Static bridge to the private validateSession; it adds no logic of its own.
     */
    public static final void access$validateSession(BackgroundAnrMigrator migrator, Context context, com.torrodex.coach.articles.n41.t sessionInfo, long boundary) {
        migrator.validateSession(context, sessionInfo, boundary);
    }

    /**
     * Static bridge to the private markSessionMigrated; it adds no logic of its own.
     */
    public static final void access$markSessionMigrated(BackgroundAnrMigrator migrator, com.torrodex.coach.articles.n41.t sessionInfo) {
        migrator.markSessionMigrated(sessionInfo);
    }

    /**
     * Acts only on sessions without a start time, which validateSession cannot check because
     * loadBatch needs a time. Their baseline, if any, is renamed to trace-mig.txt. Sessions that
     * have a start time return at once, unchanged.
     */
    private final void markSessionMigrated(com.torrodex.coach.articles.n41.t sessionInfo) {
        Object result;
        try {
            File sessionDir = (File)sessionInfo.a();
            if(sessionInfo.b() != null) {
                return;
            }
            File baselineFile = BgAnrTraceSource.Companion.findTraceBl(sessionDir);
            if(baselineFile != null) {
                FilesKt.renameFile(baselineFile, "trace-mig.txt");
            }
            CrashReportKt.logDebug("BG ANRs-> Session " + sessionDir.getName() + " marked as migrated (no start time available)");
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.l0.a);
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }

        CrashReportKt.logAndKeep$default(result, "BG ANRs-> Couldn't mark timeless session as migrated", false, 2, null);
    }

    @Override
    public MigrationResult createDetector(Context ctx) {
        com.torrodex.coach.articles.b51.v.h(ctx, "ctx");
        // Read outside the try block, so the fallback built after it can use the same directories.
        Iterable dirs = crashesCacheDir.getOldSessionDirs();
        Object result;
        try {
            File currentSessionDir = crashesCacheDir.getCurrentSessionDir();
            CrashReportKt.logDebug("BG ANRs-> Current session id: " + (currentSessionDir == null ? null : currentSessionDir.getName()));
            // With no current session directory, no baseline is created and the old sessions are
            // still migrated.
            if(currentSessionDir != null) {
                this.createBaselineFile(currentSessionDir);
            }

            // Upper time bound for the exit info of the session being validated.
            com.torrodex.coach.articles.b51.p0 latestOverallStartTime = new com.torrodex.coach.articles.b51.p0();
            // The same holder object is passed to the validator stage and the start-time assigner
            // below. Starting at Long.MAX_VALUE means a validation run against this value accepts
            // the last exit info in the batch.
            latestOverallStartTime.a = Long.MAX_VALUE;
            // Stages are given this instance, ctx or the shared holder.
            // DescendingStartTimeComparator orders entries by their start time, latest first.
            List incidents = kotlin.sequences.SequencesKt.P(kotlin.sequences.SequencesKt.H(kotlin.sequences.SequencesKt.I(kotlin.sequences.SequencesKt.I(kotlin.sequences.SequencesKt.I(kotlin.sequences.SequencesKt.L(kotlin.sequences.SequencesKt.v(kotlin.sequences.SequencesKt.I(kotlin.sequences.SequencesKt.F(com.torrodex.coach.articles.o41.s.d0(dirs),
                    new SessionStartTimeReader(this)), new TimelessSessionMarker(this)), NoStartTimeFilter.INSTANCE), new DescendingStartTimeComparator()), ResultSelector.INSTANCE),
                    new SessionValidator(this, ctx, latestOverallStartTime)), new StartTimeAssigner(latestOverallStartTime)),
                    new SessionDirectoryMapper(this, ctx)));
            // Names come from every old directory, including timeless and unmatched sessions, not
            // only those that produced incidents.
            ArrayList sessionNames = new ArrayList<>(com.torrodex.coach.articles.o41.s.y(dirs, 10));
            for(File dir : (Iterable<File>)dirs) {
                sessionNames.add(dir.getName());
            }
            result = com.torrodex.coach.articles.n41.u.b(new MigrationResult(incidents, sessionNames));
        }
        catch(Throwable th) {
            result = com.torrodex.coach.articles.n41.u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        List emptyList = com.torrodex.coach.articles.o41.s.n();
        // Built again after the try so the fallback carries the same names even when the try block
        // failed before building its own list.
        ArrayList sessionNames = new ArrayList<>(com.torrodex.coach.articles.o41.s.y(dirs, 10));
        for(File dir : (Iterable<File>)dirs) {
            sessionNames.add(dir.getName());
        }
        return (MigrationResult)CrashReportKt.logAndFallback(result, new MigrationResult(emptyList, sessionNames), "Failed to migrate Background ANRs", false);
    }

    /**
     * validateSession passes the baseline trace file as sessionDir. The match result is whatever
     * ExitInfoFilesKt.readTrace returns when given a TraceWriter built on that file.
     */
    private final boolean matchesIncident(File sessionDir, ExitInfo info) {
        return ExitInfoFilesKt.readTrace(info, new TraceWriter(sessionDir));
    }
}
