/*
 * Composite Disposable that forwards dispose to each element of the collection given at
 * construction.
 */
package com.torrodex.coach.articles.disposable;

import java.util.Collection;

public class DisposableList implements Disposable {

    public final Collection disposables;

    public DisposableList(Collection disposables) {
        this.disposables = disposables;
    }

    @Override
    public void dispose() {
        // Each element is cast to Disposable, so an element of another type throws
        // ClassCastException and the loop stops there.
        for (Object disposable : disposables) {
            ((Disposable) disposable).dispose();
        }
    }

}
