/*
 * Binds the coaching video screen: a FrameLayout root containing a styled player view and an
 * included error layout that gets its own nested binding. bind resolves the player first, then the
 * error include, and builds the binding only when both exist. The root doubles as the container
 * field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class CoachingVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView coachingPlayerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ErrorMediaBinding videoMediaErrorLayout;

  private CoachingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView coachingPlayerView, @NonNull FrameLayout container,
      @NonNull ErrorMediaBinding videoMediaErrorLayout) {
    this.rootView = rootView;
    this.coachingPlayerView = coachingPlayerView;
    this.container = container;
    this.videoMediaErrorLayout = videoMediaErrorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coachingPlayerView;
      StyledPlayerView coachingPlayerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (coachingPlayerView == null) {
        break missingId;
      }

      // container is not looked up; the root itself fills that field, because findChildViewById
      // searches only the root's descendants and would not return the root.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.videoMediaErrorLayout;
      // Fetched as a plain View because it is the root of an included layout, which
      // ErrorMediaBinding.bind then turns into typed children.
      View videoMediaErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoMediaErrorLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method instead of reaching the
      // missing-id message below.
      ErrorMediaBinding bindvideoMediaErrorLayout = ErrorMediaBinding.bind(videoMediaErrorLayout);

      return new CoachingVideoBinding((FrameLayout) rootView, coachingPlayerView, container,
          bindvideoMediaErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
