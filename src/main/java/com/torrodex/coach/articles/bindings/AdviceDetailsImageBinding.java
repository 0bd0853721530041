/*
 * Wraps a layout that is already inflated, whose root is a FrameLayout holding a DynamicImageView,
 * and gives typed access to both views. Only bind is provided, so the caller inflates the layout
 * and passes its root view in.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DynamicImageView;
import com.geonaute.geonaute.R;

public final class AdviceDetailsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Set once by bind and never null afterwards; it is the descendant found under
   * item_advice_details_image.
   */
  @NonNull
  public final DynamicImageView image;

  private AdviceDetailsImageBinding(@NonNull FrameLayout root, @NonNull DynamicImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdviceDetailsImageBinding bind(@NonNull View rootView) {
    // Resolves the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_advice_details_image;
      DynamicImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even after the image
      // has been found.
      return new AdviceDetailsImageBinding((FrameLayout) rootView, image);
    }
    // Reached only through the break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
