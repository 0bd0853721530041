/*
 * Each id is looked up in the fragment's current view on every use, so the ids must be set before
 * onViewCreated, and the touch listener finds the target afresh on each touch. A touch inside the
 * target is consumed; any other touch clears the focus and goes on to the scroller.
 * onViewDestroyed can clear the listener only while the fragment still has its view.
 */
package com.torrodex.coach.presentation.common.delegates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Takes the focus away from a text field when the user touches elsewhere: a touch on the scroller
 * that is not on the target hides the keyboard and moves the focus to the focus stealer.
 * {@link #onViewCreated()} starts listening, {@link #onViewDestroyed()} stops.
 */
public class FocusDelegate {

    private final Fragment fragment;
    /**
     * NO_ID leaves the matching step out, because find returns null for it.
     */
    @IdRes private int targetId = View.NO_ID;
    @IdRes private int focusStealerId = View.NO_ID;
    @IdRes private int scrollerId = View.NO_ID;

    public FocusDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(@IdRes int targetId) {
        this.targetId = targetId;
    }

    public int getFocusStealerId() {
        return focusStealerId;
    }

    public void setFocusStealerId(@IdRes int focusStealerId) {
        this.focusStealerId = focusStealerId;
    }

    public int getScrollerId() {
        return scrollerId;
    }

    public void setScrollerId(@IdRes int scrollerId) {
        this.scrollerId = scrollerId;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated() {
        View scroller = find(scrollerId);
        if (scroller == null) return;
        // Returning true keeps a touch on the target away from the scroller's own handling, while
        // false lets any other touch still scroll.
        scroller.setOnTouchListener((v, event) -> {
            View target = find(targetId);
            if (target != null && isInside(target, event)) return true;
            deFocus();
            return false;
        });
    }

    public void onViewDestroyed() {
        View scroller = find(scrollerId);
        if (scroller != null) scroller.setOnTouchListener(null);
    }

    /** Hides the keyboard and gives the focus to the focus stealer. */
    public void deFocus() {
        View root = fragment.getView();
        if (root == null) return;
        // The keyboard is hidden for the whole window of the fragment's view, whichever field had
        // it.
        InputMethodManager keyboard = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) keyboard.hideSoftInputFromWindow(root.getWindowToken(), 0);
        View stealer = find(focusStealerId);
        if (stealer != null) stealer.requestFocus();
    }

    /**
     * Compares raw screen coordinates with the view's position on screen, so scrolling and nesting
     * are taken into account. Example: a 200 by 50 view at (100, 400) holds x 150, y 420 but not x
     * 300, since the right and bottom edges count as outside.
     */
    private static boolean isInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    @Nullable
    private View find(@IdRes int id) {
        View root = fragment.getView();
        // Returns null when the fragment has no view or the id is NO_ID.
        return root == null || id == View.NO_ID ? null : root.findViewById(id);
    }
}
