/*
 * Recolors parts of a TextInputLayout by writing its private fields through reflection: first the
 * focused label color, then the error text color from a resource. Every failure, such as a missing
 * field or a null layout, is swallowed and leaves the colors as they were.
 */
package com.torrodex.coach.articles.featurerequests2;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class TextInputLayoutColors {
    public static void setErrorTextColor(final TextInputLayout textInputLayout, final int color) {
        try {
            // Reads the layout's private error TextView, then writes the color straight into that
            // view's mCurTextColor field.
            final Field errorViewField = TextInputLayout.class.getDeclaredField("mErrorView");
            errorViewField.setAccessible(true);
            final TextView errorView = (TextView) errorViewField.get(textInputLayout);
            final Field textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(errorView, color);
        }
        catch (Exception ex) {}
    }

    public static void setFocusedTextColor(final TextInputLayout textInputLayout, final int focusedTextColor) {
        if (textInputLayout == null) {
            return;
        }
        try {
            final Field field = textInputLayout.getClass().getDeclaredField("mFocusedTextColor");
            field.setAccessible(true);
            // One empty state set matches every state, so the label uses this single color
            // whatever its state.
            final int[][] states = { new int[0] };
            final int[] colors = { focusedTextColor };
            final ColorStateList myList = new ColorStateList(states, colors);
            field.set(textInputLayout, myList);
            final Method method = textInputLayout.getClass().getDeclaredMethod("updateLabelState", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(textInputLayout, Boolean.TRUE);
            // With no app context the error color is skipped, but the focused color field has
            // already been set.
            if (AppContextHolder.getAppContext() == null) {
                return;
            }
            setErrorTextColor(textInputLayout, ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.ib_fr_add_comment_error));
        }
        catch (Exception ignored) {}
    }
}
