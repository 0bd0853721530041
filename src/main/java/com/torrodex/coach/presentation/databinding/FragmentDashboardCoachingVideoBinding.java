/*
 * Binds the coaching video layout to typed fields: an ExoPlayer PlayerView, the FrameLayout root
 * exposed again as container, and an included media-error layout wrapped in its own binding.
 * inflate builds R.layout.fragment_dashboard_coaching_video and hands the root to bind. bind
 * checks the two lookups in order and throws naming the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDashboardCoachingVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView coachingPlayerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final IncludeMediaErrorBinding videoMediaErrorLayout;

  /**
   * Receives the root twice, as rootView and as container. Instances come only from bind once both
   * lookups have succeeded.
   */
  private FragmentDashboardCoachingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView coachingPlayerView, @NonNull FrameLayout container,
      @NonNull IncludeMediaErrorBinding videoMediaErrorLayout) {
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
  public static FragmentDashboardCoachingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is passed to inflate as false so the layout root is returned for bind. When
   * attachToParent is true the root is added to parent afterwards, so parent must not be null.
   */
  @NonNull
  public static FragmentDashboardCoachingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardCoachingVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coachingPlayerView;
      PlayerView coachingPlayerView = rootView.findViewById(id);
      if (coachingPlayerView == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.videoMediaErrorLayout;
      View videoMediaErrorLayout = rootView.findViewById(id);
      if (videoMediaErrorLayout == null) {
        break missingId;
      }
      // Only the raw view is checked above. Once found, it is handed to
      // IncludeMediaErrorBinding.bind, and the resulting binding, not the view, is stored.
      IncludeMediaErrorBinding binding_videoMediaErrorLayout = IncludeMediaErrorBinding.bind(videoMediaErrorLayout);

      return new FragmentDashboardCoachingVideoBinding((FrameLayout) rootView, coachingPlayerView,
          container, binding_videoMediaErrorLayout);
    }
    // Reached only via break; if coachingPlayerView is absent, id still holds
    // R.id.coachingPlayerView and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
