/*
 * One-method contract; DisposableList calls dispose on every element it holds.
 */
package com.torrodex.coach.articles.disposable;

public interface Disposable {
    void dispose();
}
