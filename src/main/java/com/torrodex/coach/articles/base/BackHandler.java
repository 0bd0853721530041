/*
 * Single-method contract for back-press handling that answers with a boolean.
 */
package com.torrodex.coach.articles.base;

public interface BackHandler {
    boolean onBackPressed();
}
