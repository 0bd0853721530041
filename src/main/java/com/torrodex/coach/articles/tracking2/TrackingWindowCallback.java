/*
 * Wraps a window's Window.Callback so that touches can be observed without changing how the window
 * behaves. Every method forwards to the wrapped callback and catches any Exception. On failure,
 * boolean methods return false, view and action-mode methods return null, and void methods do
 * nothing. Only dispatchTouchEvent adds work: after forwarding, it passes the event to
 * TouchEventTracker. The wrapped callback stays reachable through getDelegate.
 */
package com.torrodex.coach.articles.tracking2;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class TrackingWindowCallback implements Window.Callback {
    /**
     * Only dispatchTouchEvent checks this for null; elsewhere a null delegate raises a
     * NullPointerException, which the catch turns into the fallback value.
     */
    private Window.Callback delegate;

    TrackingWindowCallback(Window.Callback callback) {
        delegate = callback;
    }

    /**
     * Exposes the wrapped callback so callers can reach it.
     */
    public Window.Callback getDelegate() {
        return delegate;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Any exception from the delegate is swallowed here and reported as not handled.
        try {
            return delegate.dispatchGenericMotionEvent(event);
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return delegate.dispatchKeyEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        try {
            return delegate.dispatchKeyShortcutEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        try {
            return delegate.dispatchPopulateAccessibilityEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (delegate != null) {
                // The delegate handles the event first, so tracking sees it only after the window
                // has processed it.
                boolean dispatched = delegate.dispatchTouchEvent(event);

                // If tracking throws, the catch below returns false even though the delegate may
                // have consumed the event.
                TouchEventTracker.trackTouch(event);
                return dispatched;
            } else {
                // With no delegate the touch is still tracked, and the method falls through to
                // return false.
                TouchEventTracker.trackTouch(event);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        try {
            return delegate.dispatchTrackballEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Void callbacks swallow exceptions silently, so a failing delegate leaves no trace here.
        try {
            delegate.onActionModeFinished(mode);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        try {
            delegate.onActionModeStarted(mode);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        try {
            delegate.onAttachedToWindow();
        } catch (Exception e) {
        }
    }

    @Override
    public void onContentChanged() {
        try {
            delegate.onContentChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        try {
            return delegate.onCreatePanelMenu(featureId, menu);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public View onCreatePanelView(int featureId) {
        try {
            return delegate.onCreatePanelView(featureId);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            delegate.onDetachedFromWindow();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        try {
            return delegate.onMenuItemSelected(featureId, item);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        try {
            return delegate.onMenuOpened(featureId, menu);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        try {
            delegate.onPanelClosed(featureId, menu);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        try {
            return delegate.onPreparePanel(featureId, v, menu);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onSearchRequested() {
        try {
            return delegate.onSearchRequested();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        try {
            delegate.onWindowAttributesChanged(attrs);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            delegate.onWindowFocusChanged(hasFocus);
        } catch (Exception e) {
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        try {
            return delegate.onWindowStartingActionMode(callback);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        try {
            // This overload exists only from API 23; below it nothing is forwarded and false is
            // reported.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                return delegate.onSearchRequested(searchEvent);
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Below API 23 the delegate is never called and null is returned.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                return delegate.onWindowStartingActionMode(callback, type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
