/*
 * Applies the given tint value to a ProgressBar's indeterminate drawable by delegating to
 * DrawableTint.setTint.
 */
package com.torrodex.coach.articles.coreutil;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.bitmap.DrawableTint;

public abstract class ProgressBarUtilsKt {
    public static final void setIndeterminateTint(ProgressBar progressBar, int i) {
        Intrinsics.checkNotNullParameter(progressBar, "<this>");
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        // A bar without an indeterminate drawable is left unchanged instead of failing.
        if (indeterminateDrawable == null) {
            return;
        }
        DrawableTint.setTint(indeterminateDrawable, i);
    }
}
