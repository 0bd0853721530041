/*
 * Static helpers for views: window-inset handling that remembers a view's original padding,
 * showing and hiding the keyboard, dp conversion, background tint and layout-direction queries,
 * and a walk up the parent chain. applyInsetsListener captures the padding once and installs a
 * callback that hands the caller a fresh copy on every inset pass. It then calls
 * requestInsetsWhenAttached so that a pass is triggered once the view is in a window. The keyboard
 * helpers use the window insets controller when the caller asks for it and one exists, and
 * otherwise fall back to the input method service.
 */
package com.torrodex.coach.articles.ui3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.drawable.DrawableUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewHelper {
    /**
     * Receives each inset dispatch together with a copy of the view's padding from when the
     * listener was installed, so padding can be rebuilt from that baseline instead of stacking on
     * the last result.
     */
    public interface InsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, Padding initialPadding);
    }

    /**
     * Mutable padding holder. left and right are applied as start and end, so in right-to-left
     * layouts they land on the opposite sides.
     */
    public static class Padding {
        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Copy constructor that gives each inset callback its own instance, so edits made in one
         * call do not change the stored baseline.
         */
        public Padding(Padding padding) {
            left = padding.left;
            top = padding.top;
            right = padding.right;
            bottom = padding.bottom;
        }

        public int left;
        public int top;
        public int right;
        public int bottom;


        /**
         * Uses relative padding, matching how applyInsetsListener reads start and end into left
         * and right.
         */
        public void applyTo(View view) {
            ViewCompat.setPaddingRelative(view, left, top, right, bottom);
        }
    }

    public static void applyInsetsListener(View view, InsetsListener listener) {
        // Captured once at install time; padding changes made later by the listener never feed
        // back into this baseline.
        final var initialPadding = new Padding(
                ViewCompat.getPaddingStart(view),
                view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view),
                view.getPaddingBottom()
        );

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
                // Copied on every call. For example, if a listener adds a 24px inset to top each
                // time, top stays at the original value plus 24 rather than growing by 24 on every
                // dispatch.
                return listener.onApplyWindowInsets(view, insets, new Padding(initialPadding));
            }
        });

        // Asks for an inset pass now, or on attach if the view is not yet attached.
        requestInsetsWhenAttached(view);
    }

    /**
     * Returns the mode listed for codes 3, 5, 9, 14, 15 and 16, and defaultMode for any other
     * value, including 0 and negatives.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch (mode) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }

    /**
     * An attached view gets an inset pass right away; an unattached one defers the request to its
     * attach event.
     */
    public static void requestInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(final View v) {
                    // Unregisters itself first, so the request fires on the first attach only, not
                    // on later reattaches.
                    view.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(view);
                }

                @Override
                public void onViewDetachedFromWindow(final View v) {}
            });
        }
    }

    private static InputMethodManager getInputMethodManager(View view) {
        // Can return null when the context provides no such service; hideKeyboard checks for that.
        return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Scales by display density: at density 2.0, 8 dp gives 16.0 px.
     */
    public static float dpToPx(Context context, int dp) {
        final var metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Uses the insets controller only when insetsApi is true and the view yields one. Otherwise it
     * falls back to the input method manager, and does nothing if that is absent too.
     */
    public static void hideKeyboard(View view, boolean insetsApi) {
        var controller = insetsApi ? ViewCompat.getWindowInsetsController(view) : null;
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.ime());
        } else {
            var imm = getInputMethodManager(view);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns the default color of the background's tint list, or null when DrawableUtils.getTint
     * returns no list.
     */
    public static Integer getBackgroundColor(View view) {
        ColorStateList t = DrawableUtils.getTint(view.getBackground());
        return t != null ? t.getDefaultColor() : null;
    }

    /**
     * Adds up the elevations of every View ancestor and stops at the first parent that is not a
     * View; the view's own elevation is not included. Ancestors at 2 and 4 give 6.
     */
    public static float sumParentScrollOffset(View zIndexView) {
        float offset = 0;
        ViewParent viewParent = zIndexView.getParent();
        while (viewParent instanceof View) {
            View view = (View) viewParent;
            offset += ViewCompat.getElevation(view);
            viewParent = view.getParent();
        }
        return offset;
    }

    /**
     * Requests focus now and posts the show call, so it runs on a later pass of the view's message
     * queue, after the focus request.
     */
    public static void focusAndShowKeyboard(View v, boolean isModern) {
        v.requestFocus();
        v.post(() -> showKeyboardNow(v, isModern));
    }

    /**
     * When isModern is true and a controller is available, shows the ime through it; otherwise
     * asks the input method manager with SHOW_IMPLICIT.
     */
    public static void showKeyboard(View view, boolean isModern) {
        var controller = isModern ? ViewCompat.getWindowInsetsController(view) : null;
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.ime());
        } else {
            var inputMethodManager = getInputMethodManager(view);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private static void showKeyboardNow(View v, boolean isModern) {
        showKeyboard(v, isModern);
    }
}
