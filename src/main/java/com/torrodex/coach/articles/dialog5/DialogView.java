/*
 * Display operations the dialog presenter calls: a one-option result, a two-option result, plain
 * message text, and an empty state.
 */
package com.torrodex.coach.articles.dialog5;

import com.torrodex.coach.articles.base.HostView;

public interface DialogView extends HostView {

    void showResult(String title, String description, String value);

    void showDetailedResult(String title, String description, String value1, String value2);

    void showMessage(String message);

    void showEmpty();
}
