/*
 * A flag whose stored string is parsed as a double. A malformed value is logged under the
 * "PhenotypeFlag" tag and yields null.
 */
package com.torrodex.coach.articles.measurement;

import android.util.Log;

final class DoubleFlag extends FlagBase {

    DoubleFlag(FlagFactory factory, String name, Double defaultValue, boolean isExperimental) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    final Object parseValue(Object obj) {
        try {
            // The cast expects a String; any other type throws ClassCastException, which is not
            // caught here.
            return Double.parseDouble((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag",new StringBuilder()
                    .append("Invalid double value for ").append(getFlagName())
                    .append(": ").append((String) obj).toString() );
            return null;
        }
    }
}
