/*
 * Inflates a frame layout whose one required child is a DynamicImageView, and keeps typed
 * references to the root and that child. inflate hands the new view to bind, which looks the image
 * up by ID and throws a NullPointerException naming the ID if it is absent.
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

public final class ItemAdviceDetailsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicImageView itemAdviceDetailsImage;

  private ItemAdviceDetailsImageBinding(@NonNull FrameLayout rootView,
      @NonNull DynamicImageView itemAdviceDetailsImage) {
    this.rootView = rootView;
    this.itemAdviceDetailsImage = itemAdviceDetailsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root keeps whatever layout params the inflater gives it by
    // default and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It is added by hand afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advice_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_advice_details_image;
      DynamicImageView itemAdviceDetailsImage = rootView.findViewById(id);
      if (itemAdviceDetailsImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new ItemAdviceDetailsImageBinding((FrameLayout) rootView, itemAdviceDetailsImage);
    }
    // The ID number becomes its resource name, such as package:id/item_advice_details_image, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
