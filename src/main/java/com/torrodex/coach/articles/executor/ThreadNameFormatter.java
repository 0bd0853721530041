/*
 * Joins a fixed tag, the prefix and the index with hyphens; for example, prefix "net" and index 3
 * give "IBG-net-3".
 */
package com.torrodex.coach.articles.executor;

public abstract class ThreadNameFormatter {
    public static final String format(String prefix, int index) {
        return "IBG-" + prefix + "-" + index;
    }
}
