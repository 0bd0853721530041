/*
 * Binds the sensor tutorial text screen, whose LinearLayout root holds a hint text, a button, a
 * RecyclerView of steps and a warning FrameLayout. inflate creates the view tree and passes it to
 * bind. bind resolves the four children by ID in turn and returns a binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first absent view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SensorTutorialTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView launchDetectionHint;

  public final Button mainButton;

  public final RecyclerView textStepsRecycler;

  public final FrameLayout tutorialWarningFrame;

  private SensorTutorialTextBinding(LinearLayout rootView, TextView launchDetectionHint,
      Button mainButton, RecyclerView textStepsRecycler, FrameLayout tutorialWarningFrame) {
    this.rootView = rootView;
    this.launchDetectionHint = launchDetectionHint;
    this.mainButton = mainButton;
    this.textStepsRecycler = textStepsRecycler;
    this.tutorialWarningFrame = tutorialWarningFrame;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SensorTutorialTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.launchDetectionHint;
      TextView launchDetectionHint = ViewBindings.findChildViewById(rootView, id);
      if (launchDetectionHint == null) {
        break missingId;
      }

      // The field mainButton is resolved through the ID mainBtn, so the layout must keep that ID
      // for this lookup to succeed.
      id = R.id.mainBtn;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.textStepsRecycler;
      RecyclerView textStepsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textStepsRecycler == null) {
        break missingId;
      }

      id = R.id.tutorial_warning_frame;
      FrameLayout tutorialWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (tutorialWarningFrame == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout, and any other root type fails here with
      // ClassCastException.
      return new SensorTutorialTextBinding((LinearLayout) rootView, launchDetectionHint, mainButton,
          textStepsRecycler, tutorialWarningFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SensorTutorialTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the addView below is the only attachment, made when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sensor_tutorial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
