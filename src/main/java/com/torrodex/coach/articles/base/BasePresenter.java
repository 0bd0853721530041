package com.torrodex.coach.articles.base;

import java.lang.ref.WeakReference;

/**
 * @param <V> Type of presenter's subject  {@link HostView}
 */
public abstract class BasePresenter<V extends HostView> implements Presenter {

    /**
     * Weak, so holding a presenter does not keep its view alive.
     */
    public WeakReference<V> viewRef;

    public BasePresenter(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * After this, viewRef is null itself; check before dereferencing.
     */
    public void clear() {
        viewRef = null;
    }

}
