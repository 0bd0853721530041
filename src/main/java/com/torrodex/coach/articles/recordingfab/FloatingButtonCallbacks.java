/*
 * Visibility control and event entry point that a floating-button host implements.
 */
package com.torrodex.coach.articles.recordingfab;

public interface FloatingButtonCallbacks {

    boolean isShowing();

    void show();

    void hide();

    void onEvent(Object e);
}
