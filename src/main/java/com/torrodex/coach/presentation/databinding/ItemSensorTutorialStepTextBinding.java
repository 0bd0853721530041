/*
 * Exposes the views of the item_sensor_tutorial_step_text layout, a ConstraintLayout with a
 * picture ImageView and two TextViews for a step's title and text. Views come either from inflate,
 * which creates them, or from bind on an existing root. bind checks the picture, then the text,
 * then the title, and returns a binding only when all three exist.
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

public final class ItemSensorTutorialStepTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sensorTutorialStepPicture;

  @NonNull
  public final TextView sensorTutorialStepText;

  @NonNull
  public final TextView sensorTutorialStepTitle;

  private ItemSensorTutorialStepTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sensorTutorialStepPicture, @NonNull TextView sensorTutorialStepText,
      @NonNull TextView sensorTutorialStepTitle) {
    this.rootView = rootView;
    this.sensorTutorialStepPicture = sensorTutorialStepPicture;
    this.sensorTutorialStepText = sensorTutorialStepText;
    this.sensorTutorialStepTitle = sensorTutorialStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorTutorialStepTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // container-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorTutorialStepTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sensor_tutorial_step_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorTutorialStepTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each assigns id first, so when several views are missing
    // the error names the earliest one in that order. For example, sensorTutorialStepPicture is
    // reported before sensorTutorialStepTitle.
    missingId: {
      id = R.id.sensorTutorialStepPicture;
      ImageView sensorTutorialStepPicture = rootView.findViewById(id);
      if (sensorTutorialStepPicture == null) {
        break missingId;
      }

      id = R.id.sensorTutorialStepText;
      TextView sensorTutorialStepText = rootView.findViewById(id);
      if (sensorTutorialStepText == null) {
        break missingId;
      }

      id = R.id.sensorTutorialStepTitle;
      TextView sensorTutorialStepTitle = rootView.findViewById(id);
      if (sensorTutorialStepTitle == null) {
        break missingId;
      }

      return new ItemSensorTutorialStepTextBinding((ConstraintLayout) rootView,
          sensorTutorialStepPicture, sensorTutorialStepText, sensorTutorialStepTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
