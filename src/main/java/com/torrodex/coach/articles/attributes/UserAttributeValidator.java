/*
 * Checks attribute keys and values against the maximum length from ExecutorProvider, logging a
 * warning when either is too long. createFilter hands out an AttributeFilter, which applies the
 * same check to every entry of a map.
 */
package com.torrodex.coach.articles.attributes;

import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.report2.UserAttribute;

public abstract class UserAttributeValidator {
    public static boolean isValidEntry(UserAttribute userAttribute) {
        return isValidKeyValue(userAttribute.getKey(), userAttribute.getValue());
    }

    public static boolean isValidKeyValue(String str, String str2) {
        int maxAttributeLength = ExecutorProvider.getMaxAttributeLength();
        boolean z = true;
        // Both strings must be non-null. A length equal to the limit passes: with a limit of 10, a
        // 10-character value is accepted and an 11-character one is rejected.
        if (str.length() > maxAttributeLength || str2.length() > maxAttributeLength) {
            z = false;
        }
        if (!z) {
            Logger2.warn("IBG-Core", "Some user attributes weren't added. Max allowed user attributes characters limit is reached. Please note that you can add user attributes (key, value) with characters count up to " + maxAttributeLength + " characters.");
        }
        return z;
    }

    public static Transformer2 createFilter() {
        return new AttributeFilter();
    }
}
