/*
 * Binds the fragment_personalized_session_repetition layout to typed final fields. The layout is a
 * ScrollView with a radio group of distance and duration buttons, repetition and rest
 * TypefaceNumberPicker widgets each with a label and title, a SwitchCompat, and several
 * containers. The inflate overloads create the layout and pass its root to bind, which checks
 * fourteen required children in field order. It builds the binding only if all are found, and a
 * missing one stops the checks with an exception naming it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentPersonalizedSessionRepetitionBinding implements ViewBinding {
  private final ScrollView rootView;

  public final RadioButton distanceButton;

  public final RadioButton durationButton;

  public final LinearLayout instructionsRootScroll;

  public final ConstraintLayout numberPickerContainer;

  public final LinearLayout optionContainer;

  public final TextView optionIndicator;

  public final RadioGroup radioGroup;

  public final TypefaceNumberPicker repetition;

  public final TextView repetitionLabel;

  public final TextView repetitionTitle;

  public final TypefaceNumberPicker rest;

  public final TextView restLabel;

  public final TextView restTitle;

  public final SwitchCompat warmupCheckBox;

  /**
   * Private so that instances come only from bind, after all fourteen references have passed their
   * null checks.
   */
  private FragmentPersonalizedSessionRepetitionBinding(ScrollView rootView,
      RadioButton distanceButton, RadioButton durationButton, LinearLayout instructionsRootScroll,
      ConstraintLayout numberPickerContainer, LinearLayout optionContainer,
      TextView optionIndicator, RadioGroup radioGroup, TypefaceNumberPicker repetition,
      TextView repetitionLabel, TextView repetitionTitle, TypefaceNumberPicker rest,
      TextView restLabel, TextView restTitle, SwitchCompat warmupCheckBox) {
    this.rootView = rootView;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.instructionsRootScroll = instructionsRootScroll;
    this.numberPickerContainer = numberPickerContainer;
    this.optionContainer = optionContainer;
    this.optionIndicator = optionIndicator;
    this.radioGroup = radioGroup;
    this.repetition = repetition;
    this.repetitionLabel = repetitionLabel;
    this.repetitionTitle = repetitionTitle;
    this.rest = rest;
    this.restLabel = restLabel;
    this.restTitle = restTitle;
    this.warmupCheckBox = warmupCheckBox;
  }

  /**
   * Returns the same ScrollView that was passed to bind, narrowed from the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionRepetitionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that a non-null parent only lends layout parameters.
   * addView attaches it afterwards when asked, so attachToParent set to true needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentPersonalizedSessionRepetitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_session_repetition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionRepetitionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    // Every lookup that returns null breaks out with id set to that lookup, so the throw below
    // reports the first missing view in this order. The block's final return is the only way out
    // when all fourteen are found.
    missingId: {
      id = R.id.distanceButton;
      RadioButton distanceButton = rootView.findViewById(id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.durationButton;
      RadioButton durationButton = rootView.findViewById(id);
      if (durationButton == null) {
        break missingId;
      }

      // This is the only lookup here whose resource name uses underscores; the field and
      // constructor argument carry the camel-case instructionsRootScroll.
      id = R.id.instructions_root_scroll;
      LinearLayout instructionsRootScroll = rootView.findViewById(id);
      if (instructionsRootScroll == null) {
        break missingId;
      }

      id = R.id.numberPickerContainer;
      ConstraintLayout numberPickerContainer = rootView.findViewById(id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.optionIndicator;
      TextView optionIndicator = rootView.findViewById(id);
      if (optionIndicator == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.repetition;
      TypefaceNumberPicker repetition = rootView.findViewById(id);
      if (repetition == null) {
        break missingId;
      }

      id = R.id.repetitionLabel;
      TextView repetitionLabel = rootView.findViewById(id);
      if (repetitionLabel == null) {
        break missingId;
      }

      id = R.id.repetitionTitle;
      TextView repetitionTitle = rootView.findViewById(id);
      if (repetitionTitle == null) {
        break missingId;
      }

      id = R.id.rest;
      TypefaceNumberPicker rest = rootView.findViewById(id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.restLabel;
      TextView restLabel = rootView.findViewById(id);
      if (restLabel == null) {
        break missingId;
      }

      id = R.id.restTitle;
      TextView restTitle = rootView.findViewById(id);
      if (restTitle == null) {
        break missingId;
      }

      id = R.id.warmupCheckBox;
      SwitchCompat warmupCheckBox = rootView.findViewById(id);
      if (warmupCheckBox == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ScrollView; any other type throws
      // ClassCastException after all the lookups have passed.
      return new FragmentPersonalizedSessionRepetitionBinding((ScrollView) rootView, distanceButton,
          durationButton, instructionsRootScroll, numberPickerContainer, optionContainer,
          optionIndicator, radioGroup, repetition, repetitionLabel, repetitionTitle, rest, restLabel,
          restTitle, warmupCheckBox);
    }
    // getResourceName yields the package:type/entry name used in the message, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
