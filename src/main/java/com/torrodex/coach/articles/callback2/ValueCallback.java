/*
 * Receives a value from a caller through one setter for an int and one for a boolean.
 */
package com.torrodex.coach.articles.callback2;

public interface ValueCallback {

    void setIntValue(final int value);

    void setBooleanValue(final boolean value);
}
