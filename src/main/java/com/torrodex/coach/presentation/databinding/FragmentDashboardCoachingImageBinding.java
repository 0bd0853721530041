/*
 * Binds the coaching image layout to typed fields: an ImageView, the FrameLayout root exposed
 * again as container, and an included media-error layout wrapped in its own binding. inflate
 * builds R.layout.fragment_dashboard_coaching_image and hands the root to bind. bind checks the
 * two lookups in order and throws naming the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDashboardCoachingImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coachingImageView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a nested binding, not a raw View, so callers reach the included layout's views through
   * IncludeMediaErrorBinding.
   */
  @NonNull
  public final IncludeMediaErrorBinding imageMediaErrorLayout;

  private FragmentDashboardCoachingImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coachingImageView, @NonNull FrameLayout container,
      @NonNull IncludeMediaErrorBinding imageMediaErrorLayout) {
    this.rootView = rootView;
    this.coachingImageView = coachingImageView;
    this.container = container;
    this.imageMediaErrorLayout = imageMediaErrorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardCoachingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardCoachingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardCoachingImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coachingImageView;
      ImageView coachingImageView = rootView.findViewById(id);
      if (coachingImageView == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, so it cannot be missing, and id keeps
      // R.id.coachingImageView until the next step overwrites it.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.imageMediaErrorLayout;
      View imageMediaErrorLayout = rootView.findViewById(id);
      if (imageMediaErrorLayout == null) {
        break missingId;
      }
      // The included root is found by its include id first and only then passed to
      // IncludeMediaErrorBinding.bind. A missing include therefore breaks out above with
      // imageMediaErrorLayout as the reported id.
      IncludeMediaErrorBinding binding_imageMediaErrorLayout = IncludeMediaErrorBinding.bind(imageMediaErrorLayout);

      return new FragmentDashboardCoachingImageBinding((FrameLayout) rootView, coachingImageView,
          container, binding_imageMediaErrorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
