/*
 * Wraps a layout whose root view is itself a DCTextView. bind casts that root and stores it as
 * both root and text, so the two fields always refer to the same view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import com.torrodex.coach.presentation.common.view.DCTextView;

public final class TextViewBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final DCTextView root;

    @NonNull
    public final DCTextView text;

    private TextViewBinding(@NonNull DCTextView root, @NonNull DCTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public DCTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // This explicit check turns a null argument into a NullPointerException with the message
        // rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here. A root of any other type throws ClassCastException.
        DCTextView textInsceneSportPreview = (DCTextView) rootView;
        return new TextViewBinding(textInsceneSportPreview, textInsceneSportPreview);
    }
}
