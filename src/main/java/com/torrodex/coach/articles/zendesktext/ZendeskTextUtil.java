/*
 * Text helpers: shortenTitle caps a title at 23 characters, codeToLetter maps an integer code to
 * one letter, and splitByWidth breaks text into pieces at separators and at a width limit.
 */
package com.torrodex.coach.articles.zendesktext;

import com.torrodex.coach.articles.textutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class ZendeskTextUtil {
    ZendeskTextUtil() {
    }

    /**
     * Null or empty input returns "Zendesk"; a 30-character title keeps its first 23 characters.
     */
    static String shortenTitle(String str) {
        return StringUtils.isEmpty(str) ? "Zendesk" : str.length() > 23 ? str.substring(0, 23) : str;
    }

    /**
     * Codes 7, 2, 3, 6 and 5 map to A, V, D, E and W; every other value, including negatives,
     * gives 'I'.
     */
    static char codeToLetter(int priority) {
        if (priority == 7) {
            return 'A';
        }
        if (priority == 2) {
            return 'V';
        }
        if (priority == 3) {
            return 'D';
        }
        if (priority == 6) {
            return 'E';
        }
        return priority != 5 ? 'I' : 'W';
    }

    /**
     * maxLength below 1 disables splitting, so a null or empty string becomes "" and anything else
     * is returned whole. Text shorter than maxLength also comes back as one piece.
     */
    static List<String> splitByWidth(String str, int maxLength) {
        int indexOf;
        ArrayList arrayList = new ArrayList();
        int notFound = -1;
        if (maxLength < 1) {
            if (!StringUtils.hasLength(str)) {
                str = "";
            }
            arrayList.add(str);
        } else if (!StringUtils.hasLength(str)) {
            arrayList.add("");
        } else if (str.length() < maxLength) {
            arrayList.add(str);
        } else {
            int length = str.length();
            int start = 0;
            // Each outer pass handles one segment, from start up to the next separator or the end
            // of the string. For example, "abcdefg" with no separator and maxLength 3 yields
            // "abc", "def" and "g".
            while (start < length) {
                while (true) {
                    indexOf = str.indexOf(StringUtils.LINE_SEPARATOR, start);
                    if (indexOf == notFound) {
                        indexOf = length;
                    }
                    int min = Math.min(indexOf, start + maxLength);
                    arrayList.add(str.substring(start, min));
                    start = min;
                    // The segment is finished once a piece reaches the separator or the end; a
                    // separator right at start yields an empty piece.
                    if (min >= indexOf) {
                        break;
                    }
                }
                // Scanning resumes one character past the separator's index; when no separator was
                // found, this exceeds the length and ends the loop.
                start = indexOf + 1;
                notFound = -1;
            }
        }
        return arrayList;
    }
}
