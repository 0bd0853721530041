/*
 * Single-method contract: implementers define what a no-argument dismiss call does.
 */
package com.torrodex.coach.articles.ui;

public interface Dismissible {
    void dismiss();
}
