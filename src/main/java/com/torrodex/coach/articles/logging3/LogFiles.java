/*
 * Static helpers over a directory of log files named by creation time in milliseconds plus ".txt".
 * getCurrentLogFile reuses the file sorted last by FileUtils.sortFiles if its name parses to
 * today, and otherwise creates a new file. The size checks compare against limits from
 * FeatureConfigManager's LoggingConfig, with fixed fallbacks. deleteOldestLogFile removes the file
 * sorted first. The day check rests on parseLogTimestamp reading the name back as a number.
 */
package com.torrodex.coach.articles.logging3;

import android.text.format.DateUtils;

import com.torrodex.coach.articles.annotation.WriteSelf;
import kotlin.collections.CollectionsKt;
import com.torrodex.coach.articles.featureconfig2.FeatureConfigManager;
import com.torrodex.coach.articles.instabug.FileUtils;
import com.torrodex.coach.articles.report2.LoggingConfig;
import kotlin.text.StringsKt;
import com.instabug.library.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class LogFiles {
    public static final LogFiles INSTANCE = new LogFiles();

    private LogFiles() {
    }

    @WriteSelf
    public static final boolean isFromToday(File logFile) {
        boolean result = false;
        if (logFile != null) {
            // A null file never counts as today. An unparsable name gives -1, an instant at the
            // epoch, so it is not today either.
            if (DateUtils.isToday(parseLogTimestamp(logFile))) {
                result = true;
            }
        }
        return result;
    }

    @WriteSelf
    public static final boolean isLogSizeOverLimit(File logsDir) {
        boolean overLimit = false;
        if (logsDir != null) {
            LoggingConfig config = FeatureConfigManager.getInstance().getConfig();
            // Fallback total limit, used only when no config is loaded; a config's max size
            // replaces it outright.
            long limit = 20000;
            if (config != null) {
                limit = config.getMaxLogsSize();
            }
            // Reaching the limit exactly counts as over: a size of 20000 with the fallback limit
            // returns true.
            if (FileUtils.getSize(logsDir) >= limit) {
                overLimit = true;
            }
        }
        return overLimit;
    }

    @WriteSelf
    public static final boolean isLogFileFull(File logFile) {
        LoggingConfig config = FeatureConfigManager.getInstance().getConfig();
        // Same rule applied to one file, with a fallback of 5000, so a file of size 5000 is
        // already full.
        return FileUtils.getSize(logFile) >= (config == null ? 5000L : config.getMaxFileSize());
    }

    @WriteSelf
    public static final long parseLogTimestamp(File logFile) {
        if (logFile != null) {
            try {
                String fileName = logFile.getName();
                // Removes ".txt" so that "123.txt" parses as 123. A name with any other
                // non-numeric part throws inside the try, and the method returns -1.
                if (StringsKt.endsWith(fileName, ".txt", false, 2, null)) {
                    fileName = StringsKt.replace(fileName, ".txt", "", false, 4, null);
                }
                return Long.parseLong(fileName);
            } catch (Exception ignored) {
            }
        }
        return -1L;
    }

    @WriteSelf
    public static final File getCurrentLogFile(File logsDir) {
        try {
            if (logsDir != null) {
                File[] logFilesA = logsDir.listFiles();
                // A null listing or an empty directory falls through to creating a new file.
                if (logFilesA != null && logFilesA.length != 0) {
                    List mutableList = CollectionsKt.toMutableList(Arrays.copyOf(logFilesA, logFilesA.length));
                    FileUtils.sortFiles(mutableList);
                    // Only the file sorted last is considered; if it is not from today, a fresh
                    // file is created rather than appending to an older one.
                    if (isFromToday((File) mutableList.get(CollectionsKt.getLastIndex(mutableList)))) {
                        return (File) mutableList.get(CollectionsKt.getLastIndex(mutableList));
                    }
                }
                return createLogFile(logsDir);
            }
            return null;
        } catch (Throwable thrown) {
            // Lets the checked IOException from createLogFile escape unchanged even though this
            // method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @WriteSelf
    public static final File createLogFile(File logsDir) throws IOException {
        if (logsDir != null) {
            // Names the file with the current time in milliseconds plus ".txt", the format that
            // parseLogTimestamp reads back.
            File logFile = new File(logsDir.getAbsolutePath() + "/" + TimeUtils.currentTimeMillis() + ".txt");
            if (!logFile.exists()) {
                // Returns null if createNewFile reports false; an existing file with the same
                // millisecond name is returned as is.
                return logFile.createNewFile() ? logFile : null;
            }
            return logFile;
        }
        return null;
    }

    @WriteSelf
    public static final void deleteOldestLogFile(File logsDir) {
        File[] logFilesA = logsDir == null ? null : logsDir.listFiles();
        // True only for a non-empty listing, so a null or empty directory deletes nothing.
        if (logFilesA != null && (logFilesA.length != 0 ? 0 : 1) == 0) {
            List mutableList = CollectionsKt.toMutableList(Arrays.copyOf(logFilesA, logFilesA.length));
            FileUtils.sortFiles(mutableList);
            ((File) mutableList.get(0)).delete();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the throwable propagates as is; the RuntimeException
        // return type only lets callers write "throw".
        throw (T) thrown;
    }
}
