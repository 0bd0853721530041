/*
 * Wraps a layout whose root is itself a TextView with no children to look up; bind rejects a null
 * view and casts the rest, throwing ClassCastException for any other view type.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {
    private final android.widget.TextView root;

    private PlainTextBinding(android.widget.TextView root) {
        this.root = root;
    }

    @Override
    public android.widget.TextView getRoot() {
        return root;
    }

    public static PlainTextBinding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PlainTextBinding((android.widget.TextView) rootView);
    }
}
