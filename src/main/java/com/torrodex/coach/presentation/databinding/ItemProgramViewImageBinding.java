/*
 * Binds item_program_view_image, a FrameLayout root wrapping one DynamicImageView. inflate builds
 * the tree from the layout, and bind finds the image by id and returns an instance whose getRoot
 * and image field give typed access to both views.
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

public final class ItemProgramViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicImageView image;

  private ItemProgramViewImageBinding(@NonNull FrameLayout rootView,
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
  public static ItemProgramViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewImageBinding bind(@NonNull View rootView) {
    int id;
    // If the image is not found, control breaks out of the block and the exception names image by
    // its resource name. Otherwise the method returns inside the block.
    missingId: {
      id = R.id.image;
      DynamicImageView image = (DynamicImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemProgramViewImageBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
