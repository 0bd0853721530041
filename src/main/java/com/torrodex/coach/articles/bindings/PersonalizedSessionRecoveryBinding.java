/*
 * Binds the personalized session recovery screen, whose root is a ScrollView, to twelve typed
 * children: a description, two radio buttons, a radio group, two number pickers with their labels
 * and container, an option container and indicator, and a warmup switch. inflate builds the layout
 * and hands it to bind, and bind looks up the children in declaration order and builds the binding
 * only when all of them exist. The fields are final and public, so callers read views straight
 * from the binding.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class PersonalizedSessionRecoveryBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView description;

  public final RadioButton distanceButton;

  public final RadioButton durationButton;

  public final TypefaceNumberPicker leading;

  public final TextView leadingLabel;

  public final ConstraintLayout numberPickerContainer;

  public final LinearLayout optionContainer;

  public final TextView optionIndicator;

  public final RadioGroup radioGroup;

  public final TypefaceNumberPicker trailing;

  public final TextView trailingLabel;

  public final SwitchCompat warmupCheckBox;

  private PersonalizedSessionRecoveryBinding(ScrollView rootView,
      TextView description, RadioButton distanceButton,
      RadioButton durationButton, TypefaceNumberPicker leading,
      TextView leadingLabel, ConstraintLayout numberPickerContainer,
      LinearLayout optionContainer, TextView optionIndicator,
      RadioGroup radioGroup, TypefaceNumberPicker trailing,
      TextView trailingLabel, SwitchCompat warmupCheckBox) {
    this.rootView = rootView;
    this.description = description;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.leading = leading;
    this.leadingLabel = leadingLabel;
    this.numberPickerContainer = numberPickerContainer;
    this.optionContainer = optionContainer;
    this.optionIndicator = optionIndicator;
    this.radioGroup = radioGroup;
    this.trailing = trailing;
    this.trailingLabel = trailingLabel;
    this.warmupCheckBox = warmupCheckBox;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static PersonalizedSessionRecoveryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; passing false keeps the inflater from attaching, so
    // the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.fragment_personalized_session_recovery, parent, false);
    // Attaching afterwards needs a non-null parent; with a null parent and a true flag, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalizedSessionRecoveryBinding bind(View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id on the first absent child; with
    // description present but distanceButton gone, for example, the message names distanceButton.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.leading;
      // Assigning the generic lookup result to TypefaceNumberPicker casts it, so a view of another
      // class with this id throws ClassCastException rather than breaking out.
      TypefaceNumberPicker leading = ViewBindings.findChildViewById(rootView, id);
      if (leading == null) {
        break missingId;
      }

      id = R.id.leadingLabel;
      TextView leadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (leadingLabel == null) {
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

      id = R.id.trailing;
      TypefaceNumberPicker trailing = ViewBindings.findChildViewById(rootView, id);
      if (trailing == null) {
        break missingId;
      }

      id = R.id.trailingLabel;
      TextView trailingLabel = ViewBindings.findChildViewById(rootView, id);
      if (trailingLabel == null) {
        break missingId;
      }

      id = R.id.warmupCheckBox;
      SwitchCompat warmupCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (warmupCheckBox == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the ScrollView cast throws
      // ClassCastException if the root is another type.
      return new PersonalizedSessionRecoveryBinding((ScrollView) rootView, description,
          distanceButton, durationButton, leading, leadingLabel, numberPickerContainer,
          optionContainer, optionIndicator, radioGroup, trailing, trailingLabel, warmupCheckBox);
    }
    // getResourceName maps the failing id to its name; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
