/*
 * Exposes the six children of the fragment_sensor_instructions layout, two Button widgets and four
 * TextView widgets, as final fields on a LinearLayout root. inflate produces the tree and forwards
 * it to bind. bind looks the children up by id in alphabetical field order and constructs the
 * binding only if all are found; otherwise it throws a NullPointerException carrying the first
 * missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentSensorInstructionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * altBtn and mainBtn are Button, while their hints are TextView; the assignment in bind casts
   * each lookup, so a view of the wrong type under one of these ids raises ClassCastException.
   */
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

  private FragmentSensorInstructionsBinding(@NonNull LinearLayout root, @NonNull Button altBtn,
      @NonNull TextView altBtnHint, @NonNull TextView instructionsDescription,
      @NonNull TextView instructionsHeading, @NonNull Button mainBtn,
      @NonNull TextView mainBtnHint) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static FragmentSensorInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind casts to
    // LinearLayout; parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_sensor_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorInstructionsBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    // Order matters for error reporting: if both altBtn and mainBtnHint are missing, only altBtn
    // is named, because the first break skips the rest.
    missingId: {
      id = R.id.altBtn;
      Button altBtn = ViewBindings.findChildViewById(rootView, id);
      if (altBtn == null) {
        break missingId;
      }

      id = R.id.altBtnHint;
      TextView altBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (altBtnHint == null) {
        break missingId;
      }

      id = R.id.instructionsDescription;
      TextView instructionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (instructionsDescription == null) {
        break missingId;
      }

      id = R.id.instructionsHeading;
      TextView instructionsHeading = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeading == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.mainBtnHint;
      TextView mainBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnHint == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so the constructor's @NonNull
      // promises hold; the root cast can still throw ClassCastException.
      return new FragmentSensorInstructionsBinding((LinearLayout) rootView, altBtn, altBtnHint,
          instructionsDescription, instructionsHeading, mainBtn, mainBtnHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
