/*
 * Makes onStart a no-op, so subclasses implement only onSuccess and onError.
 */
package com.torrodex.coach.articles.imageloading;

public abstract class BitmapCallbackAdapter implements BitmapCallback {

    @Override
    public void onStart() {

    }
}
