/*
 * Single-method contract that reports whether a given string key is present.
 */
package com.torrodex.coach.articles.settings4;

public interface KeyChecker {

    boolean hasKey(String key);
}
