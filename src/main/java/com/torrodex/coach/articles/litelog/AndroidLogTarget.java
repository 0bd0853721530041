/*
 * Sends each log call to the Android log through one shared LogPrinter. For warn, info and error
 * calls it also hands the tag and message to PathLog with a null third argument. The Optional
 * variants and logPayload write a formatted copy through LogWriter only when useFile is true.
 * logPayload is the one path that skips PathLog, and it always prints at ERROR priority.
 */
package com.torrodex.coach.articles.litelog;

import com.torrodex.coach.articles.paths.PathLog;

final class AndroidLogTarget implements LogTarget<LogLines> {

    /**
     * LogPrinter's constructor ignores its boolean, so this flag has no effect on output.
     */
    private final LogPrinter printer = new LogPrinter(true);

    public void warn(String tag, String message) {
        printer.print(android.util.Log.WARN, tag, message);
        PathLog.warn(tag, message, null);
    }

    public void info(String tag, String message) {
        printer.print(android.util.Log.INFO, tag, message);
        PathLog.info(tag, message, null);
    }

    public void infoOptional(String tag, String message, boolean useFile) {
        printer.print(android.util.Log.INFO, tag, message);

        if(useFile){
            LogWriter.write(tag, LogWriter.formatMessage(tag, message));
        }

        PathLog.info(tag, message, null);
    }

    public void logPayload(String tag, Object loggable, boolean useFile) {
        // Any Loggable other than LogLines fails this cast with ClassCastException before anything
        // is printed.
        final LogLines payload = (LogLines) loggable;

        printer.print(android.util.Log.ERROR, tag, LogWriter.formatLines(payload.getLines()));
        if(useFile){
            LogWriter.write(tag, LogWriter.formatPayload(tag, payload.getLines()));
        }
    }

    public void error(String tag, String message) {
        printer.print(android.util.Log.ERROR, tag, message);
        PathLog.error(tag, message, null);
    }

    public void errorWithThrowable(String tag, String message, Throwable throwable) {
        printer.printWithThrowable(android.util.Log.ERROR, tag, message, throwable);
        PathLog.error(tag, message, null);
    }

    public void errorOptional(String tag, String message, boolean useFile) {
        printer.print(android.util.Log.ERROR, tag, message);

        if(useFile){
            LogWriter.write(tag, LogWriter.formatMessage(tag, message));
        }
        PathLog.error(tag, message, null);
    }
}
