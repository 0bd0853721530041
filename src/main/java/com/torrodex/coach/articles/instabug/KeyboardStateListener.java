/*
 * Receives true when the soft keyboard appears and false when it hides.
 */
package com.torrodex.coach.articles.instabug;

public interface KeyboardStateListener
{

    void onKeyboardVisibilityChanged(boolean visible);
}
