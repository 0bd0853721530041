/*
 * Binds an inflated week row under a RelativeLayout root: title, number, description and advice
 * texts, an image button and a separator view. The file has only bind and no inflate method, so
 * callers inflate the layout themselves. bind resolves the six children in order and throws a
 * NullPointerException naming the first missing id. An instance is built only when all six are
 * found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.geonaute.geonaute.R;

public final class WeekBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Typed as a TextView but bound from the id weekAdviceButton.
     */
    @NonNull
    public final TextView weekAdvice;

    @NonNull
    public final ImageButton weekButton;

    @NonNull
    public final TextView weekDescription;

    /**
     * Bound from the id weekNumberText.
     */
    @NonNull
    public final TextView weekNumber;

    @NonNull
    private final RelativeLayout root;

    /**
     * Kept as a plain View, so any view type under weekSeparator is accepted.
     */
    @NonNull
    public final View weekSeparator;

    @NonNull
    public final TextView weekTitle;

    private WeekBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView weekAdvice,
            @NonNull ImageButton weekButton,
            @NonNull TextView weekDescription,
            @NonNull TextView weekNumber,
            @NonNull View weekSeparator,
            @NonNull TextView weekTitle) {
        this.root = root;
        this.weekAdvice = weekAdvice;
        this.weekButton = weekButton;
        this.weekDescription = weekDescription;
        this.weekNumber = weekNumber;
        this.weekSeparator = weekSeparator;
        this.weekTitle = weekTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeekBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id left on the missing view, and the
        // statements after the block build the error from it.
        missingId: {
            id = R.id.weekAdviceButton;
            TextView weekAdvice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekAdvice == null) {
                break missingId;
            }

            id = R.id.weekButton;
            ImageButton weekButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekButton == null) {
                break missingId;
            }

            id = R.id.weekDescription;
            TextView weekDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekDescription == null) {
                break missingId;
            }

            id = R.id.weekNumberText;
            TextView weekNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekNumber == null) {
                break missingId;
            }

            id = R.id.weekSeparator;
            View weekSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekSeparator == null) {
                break missingId;
            }

            id = R.id.weekTitle;
            TextView weekTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekTitle == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout, this cast throws ClassCastException after all
            // children were found.
            return new WeekBinding((RelativeLayout) rootView, weekAdvice, weekButton, weekDescription,
                    weekNumber, weekSeparator, weekTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
