/*
 * Binds the fullscreen video layout, a FrameLayout holding a close button, a StyledPlayerView and
 * a progress bar. inflate builds the tree and passes it to bind. bind requires all three children
 * and fails with a NullPointerException naming the first one it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FullscreenCoachingVideoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView closeButton;

  public final StyledPlayerView coachingPlayerView;

  public final ProgressBar progressBar;

  private FullscreenCoachingVideoBinding(FrameLayout rootView,
      AppCompatImageView closeButton, StyledPlayerView coachingPlayerView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coachingPlayerView = coachingPlayerView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The checks run in the order closeButton, coachingPlayerView, progressBar. If both closeButton
   * and progressBar were absent, the message would name closeButton, since the block is left at
   * the first null.
   */
  public static FullscreenCoachingVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coachingPlayerView;
      StyledPlayerView coachingPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (coachingPlayerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FullscreenCoachingVideoBinding((FrameLayout) rootView, closeButton,
          coachingPlayerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FullscreenCoachingVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_fullscreen_coaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding wraps the same root that is already
    // attached.
    return bind(root);
  }
}
