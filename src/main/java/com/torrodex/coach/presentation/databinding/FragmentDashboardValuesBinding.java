/*
 * Binds the dashboard values layout to typed references: a ScrollView holding a radio group with
 * auto and custom buttons, a custom frame, descriptive labels, and five numbered label and spinner
 * pairs. Inflate leads to bind, which fetches all seventeen child views by ID in a fixed order,
 * stops at the first absent one and throws a NullPointerException naming it. The private
 * constructor only stores what bind found, so a returned binding never has a null field. The five
 * pairs are separate fields, not a collection, so code working on them by index must map each
 * number to its own field.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * Unlike the opinions binding, this class does not also expose the root as a public field; only
 * getRoot returns it.
 */
public final class FragmentDashboardValuesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton autoButton;

  @NonNull
  public final RadioButton customButton;

  @NonNull
  public final LinearLayout customFrame;

  @NonNull
  public final TextView labelAuto;

  @NonNull
  public final TextView labelCustomizationDisabled;

  @NonNull
  public final TextView labelValue1;

  @NonNull
  public final TextView labelValue2;

  @NonNull
  public final TextView labelValue3;

  @NonNull
  public final TextView labelValue4;

  @NonNull
  public final TextView labelValue5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Spinner spinnerValue1;

  @NonNull
  public final Spinner spinnerValue2;

  @NonNull
  public final Spinner spinnerValue3;

  @NonNull
  public final Spinner spinnerValue4;

  @NonNull
  public final Spinner spinnerValue5;

  @NonNull
  public final TextView valuesDescription;

  /**
   * The argument order matches the field order and the order in which bind finds the views. Many
   * parameters share the TextView or Spinner type, so swapping two of them would still compile and
   * would wire the wrong views to the fields.
   */
  private FragmentDashboardValuesBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton autoButton, @NonNull RadioButton customButton,
      @NonNull LinearLayout customFrame, @NonNull TextView labelAuto,
      @NonNull TextView labelCustomizationDisabled, @NonNull TextView labelValue1,
      @NonNull TextView labelValue2, @NonNull TextView labelValue3, @NonNull TextView labelValue4,
      @NonNull TextView labelValue5, @NonNull RadioGroup radioGroup,
      @NonNull Spinner spinnerValue1, @NonNull Spinner spinnerValue2,
      @NonNull Spinner spinnerValue3, @NonNull Spinner spinnerValue4,
      @NonNull Spinner spinnerValue5, @NonNull TextView valuesDescription) {
    this.rootView = rootView;
    this.autoButton = autoButton;
    this.customButton = customButton;
    this.customFrame = customFrame;
    this.labelAuto = labelAuto;
    this.labelCustomizationDisabled = labelCustomizationDisabled;
    this.labelValue1 = labelValue1;
    this.labelValue2 = labelValue2;
    this.labelValue3 = labelValue3;
    this.labelValue4 = labelValue4;
    this.labelValue5 = labelValue5;
    this.radioGroup = radioGroup;
    this.spinnerValue1 = spinnerValue1;
    this.spinnerValue2 = spinnerValue2;
    this.spinnerValue3 = spinnerValue3;
    this.spinnerValue4 = spinnerValue4;
    this.spinnerValue5 = spinnerValue5;
    this.valuesDescription = valuesDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against.
    // Prefer the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. When attachToParent is true, parent must be non-null
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_dashboard_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardValuesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit. id always holds the ID of the view currently being
    // looked up, so after a break the code below the block knows which view was missing.
    missingId: {
      id = R.id.auto_button;
      RadioButton autoButton = rootView.findViewById(id);
      if (autoButton == null) {
        break missingId;
      }

      id = R.id.custom_button;
      RadioButton customButton = rootView.findViewById(id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.custom_frame;
      LinearLayout customFrame = rootView.findViewById(id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.label_auto;
      TextView labelAuto = rootView.findViewById(id);
      if (labelAuto == null) {
        break missingId;
      }

      id = R.id.label_customization_disabled;
      TextView labelCustomizationDisabled = rootView.findViewById(id);
      if (labelCustomizationDisabled == null) {
        break missingId;
      }

      // All five labels are looked up first, then radioGroup, then the five spinners. So a missing
      // label is reported ahead of any missing spinner, even one with a lower number.
      id = R.id.label_value1;
      TextView labelValue1 = rootView.findViewById(id);
      if (labelValue1 == null) {
        break missingId;
      }

      id = R.id.label_value2;
      TextView labelValue2 = rootView.findViewById(id);
      if (labelValue2 == null) {
        break missingId;
      }

      id = R.id.label_value3;
      TextView labelValue3 = rootView.findViewById(id);
      if (labelValue3 == null) {
        break missingId;
      }

      id = R.id.label_value4;
      TextView labelValue4 = rootView.findViewById(id);
      if (labelValue4 == null) {
        break missingId;
      }

      id = R.id.label_value5;
      TextView labelValue5 = rootView.findViewById(id);
      if (labelValue5 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spinner_value1;
      Spinner spinnerValue1 = rootView.findViewById(id);
      if (spinnerValue1 == null) {
        break missingId;
      }

      id = R.id.spinner_value2;
      Spinner spinnerValue2 = rootView.findViewById(id);
      if (spinnerValue2 == null) {
        break missingId;
      }

      id = R.id.spinner_value3;
      Spinner spinnerValue3 = rootView.findViewById(id);
      if (spinnerValue3 == null) {
        break missingId;
      }

      id = R.id.spinner_value4;
      Spinner spinnerValue4 = rootView.findViewById(id);
      if (spinnerValue4 == null) {
        break missingId;
      }

      id = R.id.spinner_value5;
      Spinner spinnerValue5 = rootView.findViewById(id);
      if (spinnerValue5 == null) {
        break missingId;
      }

      id = R.id.values_description;
      TextView valuesDescription = rootView.findViewById(id);
      if (valuesDescription == null) {
        break missingId;
      }

      // Reached only if every lookup found a view. The cast to ScrollView happens here, after all
      // lookups, so a different root type throws ClassCastException instead of the missing-view
      // exception.
      return new FragmentDashboardValuesBinding((ScrollView) rootView, autoButton, customButton,
          customFrame, labelAuto, labelCustomizationDisabled, labelValue1, labelValue2, labelValue3,
          labelValue4, labelValue5, radioGroup, spinnerValue1, spinnerValue2, spinnerValue3,
          spinnerValue4, spinnerValue5, valuesDescription);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    // The exception reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
