/*
 * Binds the sensor tutorial text layout, holding a hint text, a main button, a list of steps and a
 * warning frame under a LinearLayout root. Both inflate overloads end in bind, which finds the
 * four views in a fixed order and throws naming the first one missing; only bind calls the private
 * constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSensorTutorialTextBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView launchDetectionHint;

  @NonNull
  public final Button mainBtn;

  /**
   * Only the list view itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView textStepsRecycler;

  @NonNull
  public final FrameLayout tutorialWarningFrame;

  private FragmentSensorTutorialTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView launchDetectionHint, @NonNull Button mainBtn,
      @NonNull RecyclerView textStepsRecycler, @NonNull FrameLayout tutorialWarningFrame) {
    this.rootView = rootView;
    this.launchDetectionHint = launchDetectionHint;
    this.mainBtn = mainBtn;
    this.textStepsRecycler = textStepsRecycler;
    this.tutorialWarningFrame = tutorialWarningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorTutorialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorTutorialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attaching by hand afterwards keeps
    // bind working on the layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_tutorial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the first missing one is reported. If mainBtn and
   * tutorial_warning_frame were both absent, the block is left after the second lookup and only
   * mainBtn is named.
   */
  @NonNull
  public static FragmentSensorTutorialTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.launchDetectionHint;
      TextView launchDetectionHint = rootView.findViewById(id);
      if (launchDetectionHint == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.textStepsRecycler;
      RecyclerView textStepsRecycler = rootView.findViewById(id);
      if (textStepsRecycler == null) {
        break missingId;
      }

      id = R.id.tutorial_warning_frame;
      FrameLayout tutorialWarningFrame = rootView.findViewById(id);
      if (tutorialWarningFrame == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSensorTutorialTextBinding((LinearLayout) rootView, launchDetectionHint,
          mainBtn, textStepsRecycler, tutorialWarningFrame);
    }
    // id holds the ID whose lookup returned null; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
