/*
 * Holds the four views of a style item layout under a ConstraintLayout root: an error image, a
 * container view, an image and a name text. Only bind is offered, so the caller inflates the
 * layout itself and passes in the root. bind resolves the ids in order and throws an exception
 * naming the first one that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.geonaute.geonaute.R;

public final class StyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorView;

  /**
   * This field is typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View styleContainer;

  @NonNull
  public final DCImageView styleImage;

  @NonNull
  public final TextView styleName;

  private StyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorView,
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
  public static StyleItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in the order errorView, styleContainer, styleImage, styleName. A layout
    // missing both styleImage and styleName therefore reports only styleImage.
    missingId: {
      id = R.id.errorView;
      ImageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.styleContainer;
      View styleContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleContainer == null) {
        break missingId;
      }

      id = R.id.styleImage;
      DCImageView styleImage = ViewBindings.findChildViewById(rootView, id);
      if (styleImage == null) {
        break missingId;
      }

      id = R.id.styleName;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      // The cast runs after all four lookups pass, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error.
      return new StyleItemBinding((ConstraintLayout) rootView, errorView, styleContainer,
          styleImage, styleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
