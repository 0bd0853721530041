/*
 * Holds the views of the personalized repetition-session settings screen, whose root is a
 * ScrollView. It contains two radio buttons in a RadioGroup, two TypefaceNumberPicker pickers with
 * their label and title texts, option views and a SwitchCompat. inflate builds
 * fragment_personalized_session_repetition and passes it to bind. bind requires all fourteen
 * children, resolving them one by one and stopping at the first missing id with a
 * NullPointerException that names it. Callers should read picker values and switch state from
 * these fields after binding, because the binding itself reads nothing.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class RepetitionSessionBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton distanceButton;

  @NonNull
  public final RadioButton durationButton;

  /**
   * Despite its name this is a LinearLayout found by id under the root, not the ScrollView root.
   */
  @NonNull
  public final LinearLayout instructionsRootScroll;

  @NonNull
  public final ConstraintLayout numberPickerContainer;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final TextView optionIndicator;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * A custom NumberPicker subclass from the settings package. The binding holds only the
   * reference; range and value are set elsewhere.
   */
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

  @NonNull
  public final SwitchCompat warmupCheckBox;

  private RepetitionSessionBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton distanceButton, @NonNull RadioButton durationButton,
      @NonNull LinearLayout instructionsRootScroll,
      @NonNull ConstraintLayout numberPickerContainer, @NonNull LinearLayout optionContainer,
      @NonNull TextView optionIndicator, @NonNull RadioGroup radioGroup,
      @NonNull TypefaceNumberPicker repetition, @NonNull TextView repetitionLabel,
      @NonNull TextView repetitionTitle, @NonNull TypefaceNumberPicker rest,
      @NonNull TextView restLabel, @NonNull TextView restTitle,
      @NonNull SwitchCompat warmupCheckBox) {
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RepetitionSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; the attachToParent check below
    // decides whether the view is actually added.
    View root = inflater.inflate(R.layout.fragment_personalized_session_repetition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepetitionSessionBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups share one id variable. Whichever assignment ran last before a break decides
    // the reported name, so reordering these steps changes which missing view gets reported when
    // several are absent.
    missingId: {
      id = R.id.distanceButton;
      RadioButton distanceButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.durationButton;
      RadioButton durationButton = ViewBindings.findChildViewById(rootView, id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.instructions_root_scroll;
      LinearLayout instructionsRootScroll = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRootScroll == null) {
        break missingId;
      }

      id = R.id.numberPickerContainer;
      ConstraintLayout numberPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.optionIndicator;
      TextView optionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (optionIndicator == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.repetition;
      TypefaceNumberPicker repetition = ViewBindings.findChildViewById(rootView, id);
      if (repetition == null) {
        break missingId;
      }

      id = R.id.repetitionLabel;
      TextView repetitionLabel = ViewBindings.findChildViewById(rootView, id);
      if (repetitionLabel == null) {
        break missingId;
      }

      id = R.id.repetitionTitle;
      TextView repetitionTitle = ViewBindings.findChildViewById(rootView, id);
      if (repetitionTitle == null) {
        break missingId;
      }

      id = R.id.rest;
      TypefaceNumberPicker rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.restLabel;
      TextView restLabel = ViewBindings.findChildViewById(rootView, id);
      if (restLabel == null) {
        break missingId;
      }

      id = R.id.restTitle;
      TextView restTitle = ViewBindings.findChildViewById(rootView, id);
      if (restTitle == null) {
        break missingId;
      }

      id = R.id.warmupCheckBox;
      SwitchCompat warmupCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (warmupCheckBox == null) {
        break missingId;
      }

      // Reached only after every lookup returns non-null, which is what makes the @NonNull fields
      // hold. A root that is not a ScrollView fails the cast here.
      return new RepetitionSessionBinding((ScrollView) rootView, distanceButton, durationButton,
          instructionsRootScroll, numberPickerContainer, optionContainer, optionIndicator,
          radioGroup, repetition, repetitionLabel, repetitionTitle, rest, restLabel, restTitle,
          warmupCheckBox);
    }
    // Reached only through a break, so id is always one of the ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
