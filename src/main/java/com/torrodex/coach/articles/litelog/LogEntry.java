package com.torrodex.coach.articles.litelog;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Hold message and exception to be logged.
 */
final class LogEntry {

    private final StringBuilder buffer = new StringBuilder();

    private int level;

    /**
     * Used only when the constructor receives a null tag.
     */
    private String tag = "Location";

    /**
     * The System.currentTimeMillis() of logging time.
     */
    private long timestamp = 0;

    /**
     * Creates a log entry.
     * @param level the log level
     * @param tag the log tag
     * @param isPlainText if false, a formatting marker is added to the header
     */
    LogEntry(int level, String tag, boolean isPlainText) {
        this.level = level;
        if(tag != null) {
            this.tag = tag;
        }

        this.timestamp = System.currentTimeMillis();
        this.plain = isPlainText;
    }

    /**
     * Builds text like "[yyyy-MM-dd HH:mm:ss.SSS E/LITE_SDK-Sync]", with "[m]" appended when the
     * entry is not plain.
     */
    private StringBuilder appendHeader(StringBuilder stringBuilder) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        stringBuilder.append('[');
        stringBuilder.append(format.format(timestamp));
        stringBuilder.append(' ');

        String levelAsString;
        switch (level) {
            case Log.DEBUG:
                levelAsString = "D";
                break;
            case Log.ERROR:
                levelAsString = "E";
                break;
            case Log.WARN:
                levelAsString = "W";
                break;
            case Log.INFO:
                levelAsString = "I";
                break;
            // Levels without a letter appear as their number, e.g. Log.VERBOSE as "2" and
            // Log.ASSERT as "7".
            default:
                levelAsString = Integer.toString(level);
        }
        stringBuilder.append(levelAsString);

        stringBuilder.append('/');
        stringBuilder.append(tag);
        stringBuilder.append(']');

        if (!plain) {
            //if not plain text, we add formatting
            stringBuilder.append("[m]");
        }
        return stringBuilder;
    }

    public String headerText() {
        StringBuilder stringBuilder = new StringBuilder();
        return appendHeader(stringBuilder).toString();
    }

    private boolean plain;

    /**
     * Append a message in the entry.
     * @param message value appended to the message
     */
    public <T> LogEntry append(T message) {
        buffer.append(message);
        return this;
    }

    public LogEntry appendStackTrace(Throwable throwable) {
        // The newline is added even for a null throwable. Log.getStackTraceString returns an empty
        // string for null, so only the break remains.
        buffer.append('\n');
        buffer.append(Log.getStackTraceString(throwable));
        return this;
    }

    public String messageBody() {
        // The leading space separates the body from the header's closing bracket.
        return  " " + buffer.toString();
    }

    /**
     * Return the entry message.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Produces the same text as headerText() followed by messageBody().
        appendHeader(stringBuilder).append(' ').append(buffer.toString());

        return stringBuilder.toString();
    }
}
