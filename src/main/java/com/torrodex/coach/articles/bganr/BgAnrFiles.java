/*
 * Maps a session directory to its "bg_anr" subdirectory and to the "trace-bl.txt" and
 * "trace-vld.txt" files inside it. getOrCreateTraceBl creates whatever is missing, while the find
 * methods only look and return null when nothing is there.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import java.io.File;
import java.io.IOException;

public final class BgAnrFiles {
    private BgAnrFiles() {
    }

    /**
     * This public constructor only delegates, so BgAnrTraceSource can keep one shared instance as
     * its Companion.
     */
    public BgAnrFiles(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Static route to the private path builder; it computes a path only and checks nothing on
     * disk.
     */
    public static final File getBgAnrDir(BgAnrFiles files, File dir) {
        return files.bgAnrDirIn(dir);
    }

    private final File bgAnrDirIn(File dir) {
        // Plain concatenation, e.g. "/cache/s1" becomes "/cache/s1/bg_anr".
        return new File(dir.getAbsolutePath() + File.separator + "bg_anr");
    }

    /**
     * A regular file named "bg_anr" is rejected; only a directory with that exact name counts.
     */
    private static final boolean isBgAnrDir(File file) {
        return file.isDirectory() && Intrinsics.areEqual(file.getName(), "bg_anr");
    }

    private static final boolean isTraceBlFile(File file) {
        return Intrinsics.areEqual(file.getName(), "trace-bl.txt");
    }

    private static final boolean isTraceVldFile(File file) {
        return Intrinsics.areEqual(file.getName(), "trace-vld.txt");
    }

    public final File getOrCreateTraceBl(File sessionDir) throws IOException {
        Intrinsics.checkNotNullParameter(sessionDir, "sessionDir");
        File bgAnrDir = bgAnrDirIn(sessionDir);
        File file = null;
        // The results of mkdirs and createNewFile are ignored. An existing trace file is kept
        // unchanged, not emptied, and if the directory could not be made, createNewFile throws
        // IOException.
        if ((bgAnrDir.exists() ? bgAnrDir : null) == null) {
            bgAnrDir.mkdirs();
        }
        File traceBl = new File(bgAnrDir.getAbsolutePath() + File.separator + "trace-bl.txt");
        if ((traceBl.exists() ? traceBl : file) == null) {
            traceBl.createNewFile();
        }
        return traceBl;
    }

    public final File findBgAnrDir(File sessionDir) {
        Intrinsics.checkNotNullParameter(sessionDir, "sessionDir");
        // listFiles gives null when sessionDir is not a readable directory, and that null is
        // returned as is.
        File[] listFiles = sessionDir.listFiles(file -> isBgAnrDir(file));
        return listFiles == null ? null : (File) ArraysKt.N(listFiles);
    }

    public final File findTraceBl(File sessionDir) {
        Intrinsics.checkNotNullParameter(sessionDir, "sessionDir");
        File findBgAnrDir = findBgAnrDir(sessionDir);
        if (findBgAnrDir == null) {
            return null;
        }
        // Searches only inside the directory found above; a null at either step returns null.
        File[] listFiles = findBgAnrDir.listFiles(file -> isTraceBlFile(file));
        if (listFiles == null) {
            return null;
        }
        return (File) ArraysKt.N(listFiles);
    }

    public final File findTraceVld(File sessionDir) {
        Intrinsics.checkNotNullParameter(sessionDir, "sessionDir");
        File findBgAnrDir = findBgAnrDir(sessionDir);
        if (findBgAnrDir == null) {
            return null;
        }
        File[] listFiles = findBgAnrDir.listFiles(file -> isTraceVldFile(file));
        if (listFiles == null) {
            return null;
        }
        return (File) ArraysKt.N(listFiles);
    }
}
