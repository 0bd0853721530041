/*
 * Binds the personalized session exercise form under a ScrollView root: three number pickers with
 * their title and label texts, a description, a radio group, distance and duration radio buttons,
 * and two guidelines. inflate builds the layout and hands it to bind. bind looks up the fifteen
 * children in declaration order and builds the holder only if every lookup finds a view. A missing
 * child stops the lookups at that point, and bind throws with that child's resource name.
 */
package com.torrodex.coach.articles.bindings;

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

import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class PersonalizedSessionExerciseBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ScrollView, so the layout root must be
   * one.
   */
  private final ScrollView rootView;

  public final TypefaceNumberPicker action;

  public final TextView actionLabel;

  public final TextView actionTitle;

  public final TextView description;

  public final RadioButton distanceButton;

  public final RadioButton durationButton;

  /**
   * Resolved from the layout id guideline2, and guidelineEnd from guideline3. The field names
   * differ from the ids, so search the layout for those ids when changing either one.
   */
  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final RadioGroup radioGroup;

  public final TypefaceNumberPicker repetition;

  public final TextView repetitionLabel;

  public final TextView repetitionTitle;

  public final TypefaceNumberPicker rest;

  public final TextView restLabel;

  public final TextView restTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private PersonalizedSessionExerciseBinding(ScrollView rootView,
      TypefaceNumberPicker action, TextView actionLabel, TextView actionTitle,
      TextView description, RadioButton distanceButton, RadioButton durationButton,
      Guideline guidelineStart, Guideline guidelineEnd, RadioGroup radioGroup,
      TypefaceNumberPicker repetition, TextView repetitionLabel, TextView repetitionTitle,
      TypefaceNumberPicker rest, TextView restLabel, TextView restTitle) {
    this.rootView = rootView;
    this.action = action;
    this.actionLabel = actionLabel;
    this.actionTitle = actionTitle;
    this.description = description;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.radioGroup = radioGroup;
    this.repetition = repetition;
    this.repetitionLabel = repetitionLabel;
    this.repetitionTitle = repetitionTitle;
    this.rest = rest;
    this.restLabel = restLabel;
    this.restTitle = restTitle;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedSessionExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the ScrollView from the layout, not parent; it is
    // added to parent next only when asked.
    View root = inflater.inflate(R.layout.fragment_personalized_session_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedSessionExerciseBinding bind(@NonNull View view) {
    int id;
    // Lookups run in field order, and the first null leaves the block. For example, if restLabel
    // is absent, the first thirteen lookups succeed, id is left at R.id.restLabel, restTitle is
    // never looked up, and the message names restLabel.
    missingId: {
      id = R.id.action;
      TypefaceNumberPicker action = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distanceButton;
      RadioButton distanceButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.durationButton;
      RadioButton durationButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (durationButton == null) {
        break missingId;
      }

      // A Guideline is found like any other child, so a layout without guideline2 or guideline3
      // also fails bind.
      id = R.id.guideline2;
      Guideline guidelineStart = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guidelineEnd = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.repetition;
      TypefaceNumberPicker repetition = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (repetition == null) {
        break missingId;
      }

      id = R.id.repetitionLabel;
      TextView repetitionLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (repetitionLabel == null) {
        break missingId;
      }

      id = R.id.repetitionTitle;
      TextView repetitionTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (repetitionTitle == null) {
        break missingId;
      }

      id = R.id.rest;
      TypefaceNumberPicker rest = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.restLabel;
      TextView restLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (restLabel == null) {
        break missingId;
      }

      id = R.id.restTitle;
      TextView restTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (restTitle == null) {
        break missingId;
      }

      // All fifteen lookups passed. The argument order must match the constructor parameters:
      // several share a type, so swapping two would still compile but bind the wrong views.
      return new PersonalizedSessionExerciseBinding((ScrollView) view, action, actionLabel, actionTitle, description, distanceButton, durationButton, guidelineStart, guidelineEnd, radioGroup, repetition, repetitionLabel, repetitionTitle, rest, restLabel, restTitle);
    }
    // getResourceName gives the package:type/entry form of the first missing id for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
