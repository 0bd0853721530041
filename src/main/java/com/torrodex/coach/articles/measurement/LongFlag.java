/*
 * Long flag type that parses a raw string value with Long.parseLong. Text that is not a valid
 * long, such as "12a" or a number beyond the long range, is logged under the PhenotypeFlag tag and
 * yields null instead of throwing.
 */
package com.torrodex.coach.articles.measurement;

import android.util.Log;

final class LongFlag
        extends FlagBase {
    LongFlag(FlagFactory flagFactory, String name, Long defaultValue, boolean z) {
        super(flagFactory,
                name,
                defaultValue,
                true,
                null);
    }

    @Override
    final Object parseValue(Object obj) {
        try {
            // A non-String value throws ClassCastException, which is not caught here because only
            // NumberFormatException is handled.
            obj = Long.valueOf(Long.parseLong((String) obj));
            return obj;
        } catch (NumberFormatException e) {
            String flagName = super.getFlagName();
            obj = (String) obj;
            StringBuilder sb = new StringBuilder("Invalid long value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append(obj);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
