/*
 * Parses the string as an int and formats it with the default locale's pattern, but with a comma
 * forced as the grouping separator, so "1234567" gives "1,234,567" in a locale that groups by
 * threes; non-integer or out-of-range input throws NumberFormatException.
 */
package com.torrodex.coach.articles.featurerequests2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatter {
    public static String formatWithGrouping(final String numberString) {
        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        final DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(Integer.parseInt(numberString));
    }
}
