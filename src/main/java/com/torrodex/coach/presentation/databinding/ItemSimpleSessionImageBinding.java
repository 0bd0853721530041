/*
 * Holds the item_simple_session_image layout's FrameLayout root and its single DynamicImageView.
 * inflate builds the tree and passes the root to bind. bind finds the image by id and returns a
 * binding, or throws naming the image id when it is absent.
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
import com.torrodex.coach.presentation.common.view.DynamicImageView;

public final class ItemSimpleSessionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicImageView image;

  private ItemSimpleSessionImageBinding(@NonNull FrameLayout rootView,
      @NonNull DynamicImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSessionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_session_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      DynamicImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The image is the only required child, so one successful lookup is enough; the cast
      // requires the root to be a FrameLayout.
      return new ItemSimpleSessionImageBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
