/*
 * Wraps the picture preview layout, which has a ConstraintLayout root, and exposes its download
 * row, share row and vertical guideline as typed fields. Callers get an instance from one of the
 * two inflate methods, both of which end in bind, or by passing an already inflated view straight
 * to bind. bind checks every required view before the constructor runs, so a binding that exists
 * never holds a null field.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout downloadPicture;

  @NonNull
  public final LinearLayout sharePicture;

  @NonNull
  public final Guideline verticalGuideline;

  private FragmentPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout downloadPicture, @NonNull LinearLayout sharePicture,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.downloadPicture = downloadPicture;
    this.sharePicture = sharePicture;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build the root's layout parameters
    // from, and the new view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which is what bind
    // needs; inflating with true would return the parent instead. Attaching is then done by hand,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicturePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.downloadPicture;
      // The lookups run in field order, so if both rows were absent the message would name
      // downloadPicture, because the first null ends the block.
      LinearLayout downloadPicture = (LinearLayout) rootView.findViewById(id);
      if (downloadPicture == null) {
        break missingId;
      }

      id = R.id.sharePicture;
      LinearLayout sharePicture = (LinearLayout) rootView.findViewById(id);
      if (sharePicture == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = (Guideline) rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentPicturePreviewBinding((ConstraintLayout) rootView, downloadPicture,
          sharePicture, verticalGuideline);
    }
    // Reached only through a break, so id still holds the failed lookup's id, and getResourceName
    // turns it into the package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
