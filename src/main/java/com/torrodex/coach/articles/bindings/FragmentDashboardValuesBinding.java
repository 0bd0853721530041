/*
 * Binds the dashboard-values layout, whose root is a ScrollView, to 17 typed child views. These
 * are two radio buttons and their group, a custom frame, label texts, five spinners and a
 * description text. inflate builds the layout and passes its root to bind. bind looks the children
 * up one by one and constructs the binding only if all are present; otherwise it throws, naming
 * the first missing id. Callers then read the public final fields directly. Because every field is
 * checked before construction, code using the binding never needs null checks on them.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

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
   * Private, so a binding can only come from bind, which has already proved every argument
   * non-null.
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
    // The same view passed to bind, typed as ScrollView so callers can add it to a container or
    // hand it to a fragment.
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static FragmentDashboardValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater only uses parent to build layout params. The explicit
    // addView below performs the attach. attachToParent set to true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dashboard_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardValuesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so the failure path below can report exactly
      // which lookup returned null.
      id = R.id.auto_button;
      RadioButton autoButton = ViewBindings.findChildViewById(rootView, id);
      if (autoButton == null) {
        break missingId;
      }

      id = R.id.custom_button;
      RadioButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      id = R.id.custom_frame;
      LinearLayout customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.label_auto;
      TextView labelAuto = ViewBindings.findChildViewById(rootView, id);
      if (labelAuto == null) {
        break missingId;
      }

      id = R.id.label_customization_disabled;
      TextView labelCustomizationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomizationDisabled == null) {
        break missingId;
      }

      id = R.id.label_value1;
      TextView labelValue1 = ViewBindings.findChildViewById(rootView, id);
      if (labelValue1 == null) {
        break missingId;
      }

      id = R.id.label_value2;
      TextView labelValue2 = ViewBindings.findChildViewById(rootView, id);
      if (labelValue2 == null) {
        break missingId;
      }

      id = R.id.label_value3;
      TextView labelValue3 = ViewBindings.findChildViewById(rootView, id);
      if (labelValue3 == null) {
        break missingId;
      }

      id = R.id.label_value4;
      TextView labelValue4 = ViewBindings.findChildViewById(rootView, id);
      if (labelValue4 == null) {
        break missingId;
      }

      id = R.id.label_value5;
      TextView labelValue5 = ViewBindings.findChildViewById(rootView, id);
      if (labelValue5 == null) {
        break missingId;
      }

      // findChildViewById returns whatever view has the id. Assigning it to a typed local throws
      // ClassCastException if the layout gives this id to a view of another type.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Example: if radio_group is missing, the ten earlier lookups succeed, the eleventh breaks
      // out, and none of the five spinner lookups ever run.
      id = R.id.spinner_value1;
      Spinner spinnerValue1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue1 == null) {
        break missingId;
      }

      id = R.id.spinner_value2;
      Spinner spinnerValue2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue2 == null) {
        break missingId;
      }

      id = R.id.spinner_value3;
      Spinner spinnerValue3 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue3 == null) {
        break missingId;
      }

      id = R.id.spinner_value4;
      Spinner spinnerValue4 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue4 == null) {
        break missingId;
      }

      id = R.id.spinner_value5;
      Spinner spinnerValue5 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerValue5 == null) {
        break missingId;
      }

      id = R.id.values_description;
      TextView valuesDescription = ViewBindings.findChildViewById(rootView, id);
      if (valuesDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ScrollView. This is checked
      // only after all 17 children are found.
      return new FragmentDashboardValuesBinding((ScrollView) rootView, autoButton, customButton,
          customFrame, labelAuto, labelCustomizationDisabled, labelValue1, labelValue2, labelValue3,
          labelValue4, labelValue5, radioGroup, spinnerValue1, spinnerValue2, spinnerValue3,
          spinnerValue4, spinnerValue5, valuesDescription);
    }
    // getResourceName gives the full package:type/entry form, so in the radio_group case the
    // message ends with id/radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
