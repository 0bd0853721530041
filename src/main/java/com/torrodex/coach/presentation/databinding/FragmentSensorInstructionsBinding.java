/*
 * Binds the sensor-instructions layout, holding a heading, a description, two buttons and a hint
 * text for each button under a LinearLayout root. Both inflate overloads end in bind, which finds
 * the six views in a fixed order and throws naming the first one missing. The private constructor
 * is reached only from bind, so every field of a built binding is non-null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSensorInstructionsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button altBtn;

  @NonNull
  public final TextView altBtnHint;

  @NonNull
  public final TextView instructionsDescription;

  @NonNull
  public final TextView instructionsHeading;

  @NonNull
  public final Button mainBtn;

  @NonNull
  public final TextView mainBtnHint;

  /**
   * Stores the references as given; every argument has already passed its null check in bind.
   */
  private FragmentSensorInstructionsBinding(@NonNull LinearLayout rootView, @NonNull Button altBtn,
      @NonNull TextView altBtnHint, @NonNull TextView instructionsDescription,
      @NonNull TextView instructionsHeading, @NonNull Button mainBtn,
      @NonNull TextView mainBtnHint) {
    this.rootView = rootView;
    this.altBtn = altBtn;
    this.altBtnHint = altBtnHint;
    this.instructionsDescription = instructionsDescription;
    this.instructionsHeading = instructionsHeading;
    this.mainBtn = mainBtn;
    this.mainBtnHint = mainBtnHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attaching by hand afterwards keeps
    // bind working on the layout's root, not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sensor_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the first missing one wins. If altBtnHint and mainBtn were both
   * absent, the block is left after the second lookup and only altBtnHint is reported.
   */
  @NonNull
  public static FragmentSensorInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.altBtn;
      Button altBtn = rootView.findViewById(id);
      if (altBtn == null) {
        break missingId;
      }

      id = R.id.altBtnHint;
      TextView altBtnHint = rootView.findViewById(id);
      if (altBtnHint == null) {
        break missingId;
      }

      id = R.id.instructionsDescription;
      TextView instructionsDescription = rootView.findViewById(id);
      if (instructionsDescription == null) {
        break missingId;
      }

      id = R.id.instructionsHeading;
      TextView instructionsHeading = rootView.findViewById(id);
      if (instructionsHeading == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.mainBtnHint;
      TextView mainBtnHint = rootView.findViewById(id);
      if (mainBtnHint == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSensorInstructionsBinding((LinearLayout) rootView, altBtn, altBtnHint,
          instructionsDescription, instructionsHeading, mainBtn, mainBtnHint);
    }
    // id holds the ID whose lookup returned null; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
