/*
 * Inflates the player layout and binds its cancel, skip, start and stop image buttons, a countdown
 * text view and a pause button of a custom image view type under a RelativeLayout root. inflate
 * feeds bind, which finds each child by id in turn and builds the binding only when all six are
 * present. container is not looked up but is the root itself, so it and getRoot return the same
 * view. A missing child makes bind throw a NullPointerException naming its id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.dashboard.view.WatchImageView;
import com.geonaute.geonaute.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final WatchImageView pauseButton;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView skipButton;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final ImageView stopButton;

  private PlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelButton,
      @NonNull TextView countDownTextView, @NonNull WatchImageView pauseButton,
      @NonNull RelativeLayout container, @NonNull ImageView skipButton,
      @NonNull ImageView startButton, @NonNull ImageView stopButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.countDownTextView = countDownTextView;
    this.pauseButton = pauseButton;
    this.container = container;
    this.skipButton = skipButton;
    this.startButton = startButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflate followed by a manual addView when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups run cancel, countdown, pause, skip, start, stop; the first null one breaks out
    // with id still holding its value.
    missingId: {
      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.countDownTextView;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      WatchImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      // Taking container from the root needs no id check, but rootView must be a RelativeLayout or
      // the cast throws ClassCastException before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.skipButton;
      ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      return new PlayerBinding((RelativeLayout) rootView, cancelButton, countDownTextView,
          pauseButton, container, skipButton, startButton, stopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
