/*
 * Converts an array of raw console log lines, in place, into JSON objects holding the message, the
 * date prefix and a parsed timestamp. The static formatConsoleLogs builds one date format and two
 * calendars and passes them to formatLogLine for each element, which hands them on to
 * TimestampParser, so these objects are shared by every line of one call.
 */
package com.torrodex.coach.articles.report2;

import com.torrodex.coach.articles.annotation.WriteSelf;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogFormatter {

    /**
     * The static entry point reaches the private instance method formatLogLine through this single
     * instance.
     */
    public static final LogFormatter INSTANCE = new LogFormatter();

    private LogFormatter() {
    }

    @WriteSelf
    public static final void formatConsoleLogs(JSONArray consoleLogs) {
        try {
            Intrinsics.checkNotNullParameter(consoleLogs, "consoleLogs");
            String pattern = "MM-dd HH:mm:ss.SSS";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            Calendar firstCalendar = Calendar.getInstance();
            Calendar secondCalendar = Calendar.getInstance();
            // Each element is replaced at its own index, so the length stays the same and the
            // original strings are overwritten.
            int length = consoleLogs.length();
            for (int i= 0;i < length;i++) {
                consoleLogs.put(i, INSTANCE.formatLogLine(consoleLogs.get(i).toString(), simpleDateFormat, firstCalendar, secondCalendar));
            }
        } catch (Throwable throwable) {
            // A failure on any line, such as one shorter than 18 characters, leaves earlier
            // elements already converted and propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private final JSONObject formatLogLine(String line, SimpleDateFormat simpleDateFormat, Calendar firstCalendar, Calendar secondCalendar) throws JSONException {
        JSONObject log = new JSONObject();
        String messageKey = "message";
        String dateKey = "date";
        // The first 18 characters of a log line hold its date.
        String message = line.subSequence(18, line.length()).toString();
        // The pattern MM-dd HH:mm:ss.SSS is exactly 18 characters; for a 25-character line the
        // message is the last 7, including any separator after the date.
        String date= line.subSequence(0, 18).toString();
        long timeStamp = TimestampParser.parseTimestamp(date, simpleDateFormat, firstCalendar, secondCalendar);
        log.put(messageKey, message);
        log.put(dateKey, date);
        // put returns the same object, so logJsonObject is log with all three keys.
        JSONObject logJsonObject = log.put("timestamp", timeStamp);
        Intrinsics.checkNotNullExpressionValue(logJsonObject, "logJsonObject.put(KEY_TIMESTAMP, timeStamp)");
        return logJsonObject;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot fail and the original throwable is thrown as it
        // is.
        throw (T) thrown;
    }

}
