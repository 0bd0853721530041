/*
 * Wraps the dialog_update_popup layout, rooted in a ConstraintLayout, and keeps seven typed
 * references: two TextViews, two Guidelines, two ImageViews and one Button. The inflate methods
 * load the layout and hand the root to bind. bind finds each child by id in declaration order and
 * either builds the holder or throws on the first missing child. Fields are final and set only in
 * the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogUpdatePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forceUpdateDescription;

  @NonNull
  public final TextView forceUpdateHello;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconDecathlon;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final ImageView updatePopupPic;

  private DialogUpdatePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forceUpdateDescription, @NonNull TextView forceUpdateHello,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconDecathlon, @NonNull Button updateButton,
      @NonNull ImageView updatePopupPic) {
    this.rootView = rootView;
    this.forceUpdateDescription = forceUpdateDescription;
    this.forceUpdateHello = forceUpdateHello;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconDecathlon = iconDecathlon;
    this.updateButton = updateButton;
    this.updatePopupPic = updatePopupPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_popup, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the error path below knows which view was
    // missing without keeping a separate record. For example, a layout missing only the Button
    // breaks out with id equal to R.id.updateButton.
    missingId: {
      id = R.id.force_update_description;
      TextView forceUpdateDescription = (TextView) rootView.findViewById(id);
      if (forceUpdateDescription == null) {
        break missingId;
      }

      id = R.id.force_update_hello;
      TextView forceUpdateHello = (TextView) rootView.findViewById(id);
      if (forceUpdateHello == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_decathlon;
      ImageView iconDecathlon = (ImageView) rootView.findViewById(id);
      if (iconDecathlon == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = (Button) rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_popup_pic;
      ImageView updatePopupPic = (ImageView) rootView.findViewById(id);
      if (updatePopupPic == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root must also be a ConstraintLayout,
      // or this cast throws.
      return new DialogUpdatePopupBinding((ConstraintLayout) rootView, forceUpdateDescription,
          forceUpdateHello, guidelineLeft, guidelineRight, iconDecathlon, updateButton,
          updatePopupPic);
    }
    // Resolves the missing view's numeric id to its resource name, so the exception message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
