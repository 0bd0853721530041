/*
 * Binds the item_picture_style layout to typed references for an error image, a container view, a
 * styled image and a name label under a ConstraintLayout root. inflate creates the tree and defers
 * to bind. bind checks each of the four ids in turn and throws on the first one that is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;

public final class ItemPictureStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorView;

  /**
   * Typed only as View, so callers cannot use subclass methods through this reference without a
   * cast.
   */
  @NonNull
  public final View styleContainer;

  @NonNull
  public final DCImageView styleImage;

  @NonNull
  public final TextView styleName;

  private ItemPictureStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorView,
      @NonNull View styleContainer, @NonNull DCImageView styleImage, @NonNull TextView styleName) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.styleContainer = styleContainer;
    this.styleImage = styleImage;
    this.styleName = styleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_picture_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureStyleBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // If errorView and styleContainer are found but styleImage is not, the block exits with id
    // equal to R.id.styleImage and styleName is never looked up.
    missingId: {
      id = R.id.errorView;
      ImageView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.styleContainer;
      View styleContainer = rootView.findViewById(id);
      if (styleContainer == null) {
        break missingId;
      }

      id = R.id.styleImage;
      DCImageView styleImage = rootView.findViewById(id);
      if (styleImage == null) {
        break missingId;
      }

      id = R.id.styleName;
      TextView styleName = rootView.findViewById(id);
      if (styleName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemPictureStyleBinding((ConstraintLayout) rootView, errorView, styleContainer,
          styleImage, styleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
