/*
 * Hands the text to StringUtils.trimString with a limit of 20.
 */
package com.torrodex.coach.articles.featurerequests2;

import com.torrodex.coach.articles.instabug.StringUtils;

public abstract class TextTruncator {
    public static String truncate(final String text) {
        return StringUtils.trimString(text, 20);
    }
}
