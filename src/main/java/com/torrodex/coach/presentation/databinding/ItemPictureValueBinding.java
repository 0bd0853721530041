/*
 * Binds the item_picture_value layout to typed references for a container view, an image and a
 * name label under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * checks the three ids in order and throws on the first one that is missing.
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

public final class ItemPictureValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast to reach any subclass behaviour.
   */
  @NonNull
  public final View valueContainer;

  @NonNull
  public final ImageView valueImage;

  @NonNull
  public final TextView valueName;

  private ItemPictureValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull View valueContainer, @NonNull ImageView valueImage, @NonNull TextView valueName) {
    this.rootView = rootView;
    this.valueContainer = valueContainer;
    this.valueImage = valueImage;
    this.valueName = valueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_picture_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureValueBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // If valueContainer is found but valueImage is not, id is left at R.id.valueImage, valueName
    // is skipped, and the message ends in id/valueImage.
    missingId: {
      id = R.id.valueContainer;
      View valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.valueImage;
      ImageView valueImage = rootView.findViewById(id);
      if (valueImage == null) {
        break missingId;
      }

      id = R.id.valueName;
      TextView valueName = rootView.findViewById(id);
      if (valueName == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemPictureValueBinding((ConstraintLayout) rootView, valueContainer, valueImage,
          valueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
