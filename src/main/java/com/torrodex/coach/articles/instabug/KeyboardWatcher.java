/*
 * Watches one activity's root view for soft keyboard visibility and input focus. The constructor
 * holds the activity through a WeakReference, builds a KeyboardLayoutListener that calls back into
 * isKeyboardOpen and notifyKeyboardChanged, and registers both listeners on the root view's
 * ViewTreeObserver. Focus changes go to InputFocusTracker's shared instance, which records the
 * focused EditText or clears it. unregisterListeners can remove the listeners only while the
 * activity is still reachable; once the reference is cleared, findRootView returns null and
 * nothing is removed.
 */
package com.torrodex.coach.articles.instabug;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.input.InputFocusTracker;

import java.lang.ref.WeakReference;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalFocusChangeListener
{

    /**
     * The reference is weak, so every use re-reads it and has to handle null.
     */
    final WeakReference activityRef;
    private final KeyboardStateListener listener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardWatcher(Activity activity, KeyboardStateListener keyboardListener)
    {
        activityRef = new WeakReference(activity);
        listener = keyboardListener;
        // The layout listener is built after activityRef is assigned because its constructor
        // already reads activityRef.
        layoutListener = new KeyboardLayoutListener(this);
        // If the activity is null or already collected, findRootView returns null and neither
        // listener is added.
        registerLayoutListener((Activity) activityRef.get());
        registerFocusListener((Activity) activityRef.get());
    }

    /**
     * The layout listener calls this only when visibility flips, and it requires a non-null
     * listener.
     */
    final void notifyKeyboardChanged(boolean visible)
    {
        listener.onKeyboardVisibilityChanged(visible);
    }

    private void registerFocusListener(Activity activity)
    {
        View findRootView = findRootView(activity);
        if (findRootView != null)
        {
            findRootView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    private void registerLayoutListener(Activity activity)
    {
        View findRootView = findRootView(activity);
        if (findRootView != null)
        {
            findRootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    View findRootView(Activity activity)
    {
        if (activity != null)
        {
            // The decor view's root view is both the observed view and the view whose height is
            // measured.
            return activity.getWindow().getDecorView().getRootView();
        }
        return null;
    }

    public final void unregisterListeners()
    {
        if (activityRef != null)
        {
            View findRootView = findRootView((Activity) activityRef.get());
            if (findRootView != null)
            {
                findRootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                findRootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            }
        }
    }

    public final boolean isKeyboardOpen(Activity activity)
    {
        if (activity == null)
        {
            return false;
        }
        boolean isOpen = false;
        View findRootView = findRootView(activity);
        if (findRootView != null)
        {
            Rect displayFrame = new Rect();
            // The visible frame shrinks by the keyboard's height. For example, a 2000px root minus
            // a 1200px frame gives 800px, which is above 100dp (300px at density 3), so the
            // keyboard is open.
            findRootView.getWindowVisibleDisplayFrame(displayFrame);
            // The keyboard counts as open when more than 100dp of the window is covered
            if (activity.getWindow().getDecorView().getRootView().getHeight() - displayFrame.height() > DensityUtils.convertDpToPx(activity, 100.0f))
            {
                isOpen = true;
            }
        }
        return isOpen;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus)
    {
        // A null new focus leaves the tracker's state as it was.
        if (newFocus == null)
        {
            return;
        }
        if (newFocus instanceof EditText)
        {
            // The tracker is updated only when focus moves to a different EditText; a repeat event
            // for the same view is ignored.
            if (oldFocus == null || oldFocus != newFocus)
            {
                InputFocusTracker.getInstance().focusedView = new WeakReference(newFocus);
                InputFocusTracker.getInstance().onFocusChanged(oldFocus, newFocus);
            }
        }
        else
        {
            // Focus on any view that is not an EditText clears the tracked field and marks no text
            // field as focused.
            InputFocusTracker.getInstance().focusedView = null;
            InputFocusTracker.getInstance().setEditTextFocused(false);
        }
    }
}
