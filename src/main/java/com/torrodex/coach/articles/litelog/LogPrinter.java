/*
 * Turns a priority, tag and message into one Android log line. buildEntry makes a plain-text
 * LogEntry, then its header and body are joined and the whole string is normalized. Log.println
 * writes the result under the caller's tag, without the prefix.
 */
package com.torrodex.coach.articles.litelog;

import android.util.Log;

import java.text.Normalizer;

/**
 * Transform a logEntry into a custom formatted log message (also doing the right thing with exceptions)
 */
final class LogPrinter {
    LogPrinter(boolean isDebug) {}

    private LogEntry buildEntry(
            final int logLevel, final String tag, final String messageKey, final Throwable throwable) {
        // The prefix only shows inside the header text: tag "Sync" at WARN gives a header ending
        // in "W/LITE_SDK-Sync]". Passing true for isPlainText keeps the "[m]" marker out.
        LogEntry entry = new LogEntry(logLevel, "LITE_SDK" + "-" + tag, true);
        entry.append(messageKey);
        // Called even when throwable is null, so every body ends with a line break after the
        // message.
        entry.appendStackTrace(throwable);
        return entry;
    }

    /* ====================================================================== *
     * Normalizes the message (NFKC) and removes escaped line-break sequences.
     * A null message gives an empty string.
     * ====================================================================== */
    private String normalize(String message) {
        if (message == null) {
            return "";
        }

        message = Normalizer.normalize(message, Normalizer.Form.NFKC);

        // These match the two-character text of a backslash followed by n or r, not real
        // line-break characters, so "a\\nb" becomes "ab" while the trailing newline from
        // buildEntry stays.
        message = message.replace("\\n", ""); //remove escaped line breaks
        message = message.replace("\\r", "");

        return message;
    }

    public void printWithThrowable(
            final int priority,
            final String tag,
            final String messageKey,
            final Throwable throwable) {
        final LogEntry entry = buildEntry(priority, tag, messageKey, throwable);
        final String participantLogHeaderString = entry.headerText();
        String message = participantLogHeaderString + entry.messageBody();

        message = normalize(message);

        Log.println(priority, tag, message);
    }

    public void print(final int priority, final String tag, final String messageKey) {
        final LogEntry entry = buildEntry(priority, tag, messageKey, null);
        final String participantLogHeaderString = entry.headerText();
        String message = participantLogHeaderString + entry.messageBody();

        message = normalize(message);

        Log.println(priority, tag, message);
    }
}
