/*
 * Holds typed references to the personalized session exercise screen under a ScrollView root. The
 * screen has three TypefaceNumberPicker controls (action, repetition and rest), each with a title
 * and a label, plus a radio group with distance and duration buttons, a description and two
 * guidelines. The inflate methods build the layout and hand its root to bind, which finds fifteen
 * children by id in a fixed order. The binding is constructed only if all are present; a missing
 * view stops the search and throws with that view's resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentPersonalizedSessionExerciseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TypefaceNumberPicker action;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton distanceButton;

  @NonNull
  public final RadioButton durationButton;

  /**
   * Guidelines are views too, so bind requires them like any other child and fails if the layout
   * lacks one.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Found by id on its own; bind does not check that distanceButton and durationButton are inside
   * this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TypefaceNumberPicker repetition;

  @NonNull
  public final TextView repetitionLabel;

  @NonNull
  public final TextView repetitionTitle;

  @NonNull
  public final TypefaceNumberPicker rest;

  @NonNull
  public final TextView restLabel;

  @NonNull
  public final TextView restTitle;

  /**
   * Private, so every instance comes from bind with all fifteen references already checked for
   * null.
   */
  private FragmentPersonalizedSessionExerciseBinding(@NonNull ScrollView rootView,
      @NonNull TypefaceNumberPicker action, @NonNull TextView actionLabel,
      @NonNull TextView actionTitle, @NonNull TextView description,
      @NonNull RadioButton distanceButton, @NonNull RadioButton durationButton,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull RadioGroup radioGroup, @NonNull TypefaceNumberPicker repetition,
      @NonNull TextView repetitionLabel, @NonNull TextView repetitionTitle,
      @NonNull TypefaceNumberPicker rest, @NonNull TextView restLabel,
      @NonNull TextView restTitle) {
    this.rootView = rootView;
    this.action = action;
    this.actionLabel = actionLabel;
    this.actionTitle = actionTitle;
    this.description = description;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.radioGroup = radioGroup;
    this.repetition = repetition;
    this.repetitionLabel = repetitionLabel;
    this.repetitionTitle = repetitionTitle;
    this.rest = rest;
    this.restLabel = restLabel;
    this.restTitle = restTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionExerciseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedSessionExerciseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The next step attaches, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personalized_session_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionExerciseBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves the first missing view's id. If
    // action through radioGroup are found but repetition is missing, id is R.id.repetition and the
    // last five lookups are skipped.
    missingId: {
      id = R.id.action;
      // The cast requires the view with this id to be a TypefaceNumberPicker; another type throws
      // ClassCastException rather than the missing-view error.
      TypefaceNumberPicker action = (TypefaceNumberPicker) rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = (TextView) rootView.findViewById(id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = (TextView) rootView.findViewById(id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distanceButton;
      RadioButton distanceButton = (RadioButton) rootView.findViewById(id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.durationButton;
      RadioButton durationButton = (RadioButton) rootView.findViewById(id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.repetition;
      TypefaceNumberPicker repetition = (TypefaceNumberPicker) rootView.findViewById(id);
      if (repetition == null) {
        break missingId;
      }

      id = R.id.repetitionLabel;
      TextView repetitionLabel = (TextView) rootView.findViewById(id);
      if (repetitionLabel == null) {
        break missingId;
      }

      id = R.id.repetitionTitle;
      TextView repetitionTitle = (TextView) rootView.findViewById(id);
      if (repetitionTitle == null) {
        break missingId;
      }

      id = R.id.rest;
      TypefaceNumberPicker rest = (TypefaceNumberPicker) rootView.findViewById(id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.restLabel;
      TextView restLabel = (TextView) rootView.findViewById(id);
      if (restLabel == null) {
        break missingId;
      }

      id = R.id.restTitle;
      TextView restTitle = (TextView) rootView.findViewById(id);
      if (restTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups. A root of another type
      // therefore passes every check and then throws ClassCastException.
      return new FragmentPersonalizedSessionExerciseBinding((ScrollView) rootView, action,
          actionLabel, actionTitle, description, distanceButton, durationButton, guideline2,
          guideline3, radioGroup, repetition, repetitionLabel, repetitionTitle, rest, restLabel,
          restTitle);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name that is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
