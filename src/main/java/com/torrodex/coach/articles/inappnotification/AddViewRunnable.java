/*
 * Places a notification view on top of an activity's decor view and schedules a follow-up task on
 * it.
 */
package com.torrodex.coach.articles.inappnotification;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class AddViewRunnable implements Runnable {

    final View view;
    final Activity activity;
    final FrameLayout.LayoutParams layoutParams;
    final RepeatableTask dismissTask;

    AddViewRunnable(InAppNotificationPresenter owner, View view,
            Activity activity,
            FrameLayout.LayoutParams layoutParams,
            RepeatableTask dismissTask) {
        this.view = view;
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.dismissTask = dismissTask;
    }

    @Override
    public void run() {
        // The view is detached from any earlier parent first, because adding a view that already
        // has a parent throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view, layoutParams);
        // The task runs 100 ms after being posted on the view's own message queue, once the view
        // has been added.
        view.postDelayed(dismissTask, 100);
    }

}
