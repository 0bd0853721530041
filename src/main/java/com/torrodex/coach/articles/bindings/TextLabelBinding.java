/*
 * Binds a layout made of a single TextView; bind rejects null, then passes the same cast view as
 * both root and text, so the two fields refer to one object and there is nothing else to look up.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;

public final class TextLabelBinding implements ViewBinding {
    private final android.widget.TextView root;

    public final android.widget.TextView text;

    private TextLabelBinding(android.widget.TextView root, android.widget.TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public android.widget.TextView getRoot() {
        return root;
    }

    public static TextLabelBinding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextLabelBinding((android.widget.TextView) rootView, (android.widget.TextView) rootView);
    }
}
