/*
 * String helpers in which containsEmpty checks each list element with isNullOrEmpty and stops at
 * the first match.
 */
package com.torrodex.coach.articles.text;

import java.util.List;
import java.util.regex.Pattern;

public class TextUtils2 {

    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");
    private static final Pattern IDENTIFIER_PATTERN = Pattern.compile("^[.0-9a-zA-Z_-]{1,}$");

    public static boolean containsEmpty(List<String> items) {
        // A null or empty list returns false, while ["a", null] returns true on its second
        // element.
        if (items != null && !items.isEmpty()) {
            for (String item : items) {
                if (isNullOrEmpty(item)) return true;
            }
        }
        return false;
    }

    public static boolean isNullOrEmpty(String str) {
        // Whitespace counts as content, so " " returns false.
        return str == null || str.isEmpty();
    }
}
