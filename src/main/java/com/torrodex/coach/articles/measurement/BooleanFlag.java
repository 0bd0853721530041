/*
 * Boolean flag type that turns a raw flag value into Boolean.TRUE or Boolean.FALSE by matching it
 * against two shared patterns. The name and default go to FlagBase unchanged, and a value that
 * neither pattern matches is logged under the PhenotypeFlag tag and yields null.
 */
package com.torrodex.coach.articles.measurement;

import android.util.Log;

import java.util.regex.Matcher;

final class BooleanFlag
        extends FlagBase {
    BooleanFlag(FlagFactory flagFactory, String name, Boolean defaultValue, boolean z) {
        super(flagFactory,
                name,
                defaultValue,
                true,
                null);
    }

    @Override
    final Object parseValue(Object obj) {
        // The value is cast to CharSequence, so a non-text value throws ClassCastException. The
        // true pattern is tried first, so text matching both patterns counts as true.
        Matcher matcher = BooleanPatterns.TRUE_PATTERN.matcher((CharSequence) obj);
        if (matcher.matches()) {
            return Boolean.TRUE;
        }
        matcher = BooleanPatterns.FALSE_PATTERN.matcher((CharSequence) obj);
        if (matcher.matches()) {
            return Boolean.FALSE;
        }
        // Reached only when neither pattern matched; the null return marks the value as
        // unparseable for the caller.
        String flagName = super.getFlagName();
        obj = (String) obj;
        StringBuilder sb = new StringBuilder("Invalid boolean value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append(obj);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
