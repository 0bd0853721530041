/*
 * A floating button that the user drags, flings or taps; its position lives in the controller's
 * fabX, fabY and fabLayoutParams fields, not in the view itself. Each touch event goes first to a
 * gesture detector built on DownwardFlingListener, and a recognised downward fling snaps the
 * button to a corner. Other events are tracked by hand: press, then movement deltas from raw
 * screen coordinates, then release, which also snaps. placeAt writes the new position into the
 * shared layout params, and setLayoutParams keeps the controller's reference pointing at the
 * params in use.
 */
package com.torrodex.coach.articles.recordingfab;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.instabug.library.R;

public class DraggableFab extends com.instabug.library.internal.view.floatingactionbutton.i {
    private float lastRawX, lastRawY;
    private boolean dragging = false;
    private long downTime;

    private GestureDetector gestureDetector;
    private ButtonAnimator snapper;
    final RecordingFabController controller;

    public DraggableFab(RecordingFabController controller, Activity context) {
        super(context);
        this.controller = controller;
        gestureDetector = new GestureDetector(context, new DownwardFlingListener());
        snapper = new ButtonAnimator(this);
        setId(R.id.instabug_floating_button);
    }

    /**
     * Animates the fab to the nearest corner.
     */
    final void snapToEdge() {
        // The horizontal target depends on which half of the screen fabX is in; with screenWidth
        // 1080, fabX 600 gives 600 >= 540, so the button goes to rightEdge.
        int finalX = (controller.fabX >= controller.screenWidth / 2) ? controller.rightEdge : controller.leftEdge;
        int finalY;
        // With insetAdjust on and a live activity, the bottom target is the visible frame height
        // minus spacing and fab size, not the precomputed bottomEdge.
        if (controller.insetAdjust && controller.activityRef != null && controller.activityRef.get() != null) {
            int availableHeight = controller.getAvailableHeight((Activity) controller.activityRef.get());
            finalY = (controller.fabY >= availableHeight / 2) ? availableHeight : controller.topEdge;
        } else {
            finalY = (controller.fabY >= controller.screenHeight / 2) ? controller.bottomEdge : controller.topEdge;
        }
        if (snapper != null) {
            snapper.animateTo(finalX, finalY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports a fling, snapping replaces the manual handling, and lastRawX
        // and lastRawY are left unchanged for that event.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            snapToEdge();
        } else {
            float rawX = event.getRawX();
            float rawY = event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Press time is kept so that release can tell a tap from a drag.
                    downTime = System.currentTimeMillis();
                    if (snapper != null) snapper.stop();
                    dragging = true;
                    break;

                case MotionEvent.ACTION_UP:
                    // A release within 200 ms of the press counts as a tap, so performClick
                    // reaches the click listener that the controller sets. The button still snaps
                    // afterwards.
                    if (System.currentTimeMillis() - downTime < 200) {
                        performClick();
                    }
                    dragging = false;
                    snapToEdge();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // The delta is measured from the previous event's raw position; because
                        // DOWN also stores it, the first MOVE delta is taken from the press point.
                        drag(rawX - lastRawX, rawY - lastRawY);
                    }
                    break;
            }
            lastRawX = rawX;
            lastRawY = rawY;
        }
        // Every event is consumed, so no touch passes through to views underneath.
        return true;
    }

    // Keeps the controller's copy of the layout params in sync
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams l) {
        // The cast means any params type other than FrameLayout.LayoutParams throws
        // ClassCastException here.
        controller.fabLayoutParams = (FrameLayout.LayoutParams) l;
        super.setLayoutParams(l);
    }

    void drag(float dX, float dY) {
        // A move is applied only while the new y stays above 50 px; otherwise both axes are
        // ignored for that event.
        if (controller.fabY + dY > 50) {
            placeAt((int) (controller.fabX + dX), (int) (controller.fabY + dY));
            controller.layoutFabs();

            // The record and mute buttons are removed only for diagonal moves that
            // isDragSignificant accepts.
            if (controller.overlayAttached && controller.isDragSignificant(dX, dY)) {
                controller.removeViews();
            }
            controller.hideHintBubble();
        }
        if (!dragging && controller.fabLayoutParams != null) {
            if (Math.abs(controller.fabLayoutParams.rightMargin) < 50 && Math.abs(controller.fabLayoutParams.topMargin - getContext().getResources().getDisplayMetrics().heightPixels / 2) < 250) {
                snapToEdge();
            }
        }
    }

    /**
     * Sets the position of this fab.
     *
     * @param x Horizontal distance from left edge, in pixels
     * @param y Vertical distance from top of screen, in pixels
     */
    void placeAt(int x, int y) {
        controller.fabX = x;
        controller.fabY = y;
        if (controller.fabLayoutParams != null) {
            controller.fabLayoutParams.leftMargin = controller.fabX;
            // Margins are written from both sides; for example, screenWidth 1080 and x 960 give a
            // right margin of 120.
            controller.fabLayoutParams.rightMargin = controller.screenWidth - controller.fabX;

            if (controller.orientation == Configuration.ORIENTATION_LANDSCAPE && controller.realWidth > controller.screenWidth) {
                // In landscape, when the real display is wider than the usable width, 48 dp is
                // added; at density 2.0 that is 96 px.
                controller.fabLayoutParams.rightMargin = (int) (controller.fabLayoutParams.rightMargin + controller.density * 48.0F);
            }
            controller.fabLayoutParams.topMargin = controller.fabY;
            controller.fabLayoutParams.bottomMargin = controller.screenHeight - controller.fabY;
            // This goes through the override above, so the controller's reference is reassigned to
            // the same object and the view is laid out again.
            setLayoutParams(controller.fabLayoutParams);
        }
    }
}
