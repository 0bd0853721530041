/*
 * Wraps the fullscreen coaching video layout, exposing its player view and progress bar as typed
 * fields; inflate expands the layout and bind looks both up, throwing on the first one absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentFullscreenCoachingVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ExoPlayer UI view; the binding only holds the reference and does not attach any player to
   * it.
   */
  @NonNull
  public final PlayerView coachingPlayerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFullscreenCoachingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView coachingPlayerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.coachingPlayerView = coachingPlayerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenCoachingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenCoachingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects; the
    // parent, if given, is added to afterward.
    View root = inflater.inflate(R.layout.fragment_fullscreen_coaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenCoachingVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup so a failure reports the exact resource name, for example progressBar
    // when only the second lookup returns null.
    int id;
    missingId: {
      id = R.id.coachingPlayerView;
      PlayerView coachingPlayerView = (PlayerView) rootView.findViewById(id);
      if (coachingPlayerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentFullscreenCoachingVideoBinding((FrameLayout) rootView, coachingPlayerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
