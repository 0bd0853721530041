/*
 * Binds the widget_image_view layout's three ImageViews (placeholder, resource and tint) to typed
 * fields under a FrameLayout root. inflate builds the tree and hands the root to bind. bind looks
 * the three ids up in order and throws naming the first absent one.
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

public final class WidgetImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dcImagePlaceholder;

  @NonNull
  public final ImageView dcImageResource;

  @NonNull
  public final ImageView dcImageTint;

  private WidgetImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dcImagePlaceholder, @NonNull ImageView dcImageResource,
      @NonNull ImageView dcImageTint) {
    this.rootView = rootView;
    this.dcImagePlaceholder = dcImagePlaceholder;
    this.dcImageResource = dcImageResource;
    this.dcImageTint = dcImageTint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.widget_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Searches dc_image_placeholder, then dc_image_resource, then dc_image_tint; a null result
    // breaks out with id left at the id that failed.
    missingId: {
      id = R.id.dc_image_placeholder;
      ImageView dcImagePlaceholder = rootView.findViewById(id);
      if (dcImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.dc_image_resource;
      ImageView dcImageResource = rootView.findViewById(id);
      if (dcImageResource == null) {
        break missingId;
      }

      id = R.id.dc_image_tint;
      ImageView dcImageTint = rootView.findViewById(id);
      if (dcImageTint == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new WidgetImageViewBinding((FrameLayout) rootView, dcImagePlaceholder, dcImageResource,
          dcImageTint);
    }
    // The exception message joins a fixed prefix to the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
