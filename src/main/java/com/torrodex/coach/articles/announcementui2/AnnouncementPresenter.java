/*
 * Connects an AnnouncementView to touch input. Raw touches go both to SurveyGestureHelper and to a
 * GestureDetector, and both report back through the GestureCallback methods. A swipe down or a
 * drag dismiss closes the view, while every other gesture is ignored. present updates the
 * message's interactive state before showing it. The view is held through viewRef, and each call
 * checks it for null first.
 */
package com.torrodex.coach.articles.announcementui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torrodex.coach.articles.gestures.GestureCallback;
import com.torrodex.coach.articles.gestures.GestureDetectorListener;
import com.torrodex.coach.articles.gestures.SurveyGestureHelper;
import com.torrodex.coach.articles.gestures.SurveyViewListener;
import com.torrodex.coach.articles.base.BasePresenter;
import com.torrodex.coach.articles.message.AppMessage;

public class AnnouncementPresenter extends BasePresenter implements SurveyViewListener, GestureCallback {
  private GestureDetector gestureDetector;

  public AnnouncementPresenter(AnnouncementView view) {
    super(view);
  }

  private void notifyDismiss() {
    AnnouncementView view = viewRef.get();
    if (view != null) {
      view.dismiss();
    }
  }

  public void present(AppMessage announcement) {
    AnnouncementView view = viewRef.get();
    if (view != null) {
      // Runs before showing, so the view reads the updated interactive state. If the view is gone,
      // the message is left untouched.
      announcement.updateInteractive();

      view.showAnnouncement(announcement);
    }
  }

  @Override
  public void onSwipeLeft() {
  }

  @Override
  public void onSwipeDown() {
    notifyDismiss();
  }

  @Override
  public void onSwipeRight() {

  }

  @Override
  public void onDragDismiss() {
    AnnouncementView view = viewRef.get();
    if (view != null) {
      view.dismiss();
    }
  }

  @Override
  public void onSwipeUp() {

  }

  @Override
  public void onSingleTap() {

  }

  public void onTouch(View view, MotionEvent motionEvent) {
    SurveyGestureHelper.handleTouch(view, motionEvent, this);

    if (gestureDetector == null) {
      // Created lazily on the first touch, because it needs a context, which is taken from the
      // touched view. Later touches reuse it.
      gestureDetector = new GestureDetector(view.getContext(), new GestureDetectorListener(this));
    }

    gestureDetector.onTouchEvent(motionEvent);
  }
}
