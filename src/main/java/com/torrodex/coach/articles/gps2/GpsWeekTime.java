package com.torrodex.coach.articles.gps2;

import java.util.Locale;

// GPS time is managed with counters:
// WEEK_ROUND: counts rounds of 1024 gps weeks
// WEEK_NUMBER: counts weeks from beginning of the round (0 to 1023 inclusive), takes the value from 0 to 1023
// WEEK_SECOND: counts seconds from beginning of the current week (0 to 604799 inclusive)
// The time elapsed since 00:00:00, January 6, 1980 is (604800*1024*WEEK_ROUND + 604800*WEEK_NUMBER + WEEK_SECOND - 18) seconds

public class GpsWeekTime {
    private int weekRound;
    private int weekNumber;
    private int weekSecond;
    private long gpsSeconds;

    /**
     * All fields are derived once here from the given Unix time in milliseconds; the object holds
     * no link to the clock afterwards.
     */
    public GpsWeekTime(long currentTimeMs) {
        computeFields(currentTimeMs);
    }

    private void computeFields(long currentTimeMs) {
        long epoch = (315964800L - 18);  // GPS epoch in Unix seconds, shifted by 18 leap seconds
        // Millisecond input is truncated to whole seconds. Subtracting 18 from the epoch adds 18
        // seconds to every count. Inputs before the epoch give negative fields, because Java / and
        // % truncate toward zero.
        gpsSeconds = currentTimeMs / 1000 - epoch;
        // 604800 is the number of seconds in a week (7 * 86400). Example: gpsSeconds 1238720400
        // gives weekSecond 90000, weekNumber 2048, weekRound 2, then weekNumber 0.
        weekSecond = (int)(gpsSeconds % 604800L);
        weekNumber = (int)(gpsSeconds / 604800L);
        weekRound = weekNumber / 1024;
        // This must run after weekRound is taken, because it overwrites the full week count with
        // its remainder (0 to 1023).
        weekNumber = weekNumber % 1024;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public int getWeekRound() {
        return weekRound;
    }

    public long getGpsSeconds() {
        return gpsSeconds;
    }

    public int getWeekSecond() {
        return weekSecond;
    }

    /**
     * Rounds the week second down to the start of its day, e.g. 90000 gives 86400.
     */
    public int getDayStart() {
        return (getWeekSecond() / 86400) * 86400;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", weekRound, weekNumber, weekSecond);
    }
}
