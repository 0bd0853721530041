/*
 * Turns a millisecond timestamp into text. With an English default locale it gives a relative
 * phrase from string or plural resources; with any other locale, or once seven or more days have
 * passed, it gives a medium-style date.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.content.Context;

import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.instabug.featuresrequest.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class RelativeDateFormatter {
    public static String formatTimestamp(final Context context, final long timestamp) {
        final Date date = new Date(timestamp);
        final DateFormat mediumDateFormat = DateFormat.getDateInstance(2);
        // The languages are compared by ISO 3 code, so every English region gets relative phrases.
        if (!Locale.getDefault().getISO3Language().equals(Locale.ENGLISH.getISO3Language())) {
            return mediumDateFormat.format(date);
        }
        final Date now = new Date();
        // All four units truncate the same elapsed time, measured against one now.
        final long secondsInString = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - date.getTime());
        final long minutesInString = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
        final long hoursInString = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
        final long daysInString = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
        // A future timestamp gives a negative span, which falls under 60 seconds and reads as just
        // now.
        if (secondsInString < 60L) {
            return ResourceUtils.getLocalizedString(AppContextHolder.getLocale(context), R.string.feature_request_str_just_now, context);
        }
        if (minutesInString < 60L) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_minutes_ago, (int) minutesInString, new Object[] { minutesInString });
        }
        // Example: 90 minutes ago gives 5400 s and 90 min, both too large, then 1 hour, so the
        // hours phrase with count 1.
        if (hoursInString < 24L) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_hours_ago, (int) hoursInString, new Object[] { hoursInString });
        }
        if (daysInString < 7L) {
            return context.getResources().getQuantityString(R.plurals.instabug_feature_rq_str_days_ago, (int) daysInString, new Object[] { daysInString });
        }
        return mediumDateFormat.format(date);
    }
}
