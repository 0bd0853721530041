/*
 * Binds the fragment_vocal_frequency layout, a LinearLayout root holding a radio group with
 * distance and time buttons, a description text, and two labelled TypefaceNumberPicker controls
 * named major and minor. inflate creates the tree and passes the root to bind. bind resolves all
 * eight children in alphabetical order of their id names and stops at the first one that is
 * missing. The holder is returned only when every lookup succeeds.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class FragmentVocalFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton distanceButton;

  @NonNull
  public final AppCompatTextView frequencyDescription;

  @NonNull
  public final TextView majorValueLabel;

  @NonNull
  public final TypefaceNumberPicker majorValuePicker;

  @NonNull
  public final TextView minorValueLabel;

  @NonNull
  public final TypefaceNumberPicker minorValuePicker;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton timeButton;

  private FragmentVocalFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton distanceButton, @NonNull AppCompatTextView frequencyDescription,
      @NonNull TextView majorValueLabel, @NonNull TypefaceNumberPicker majorValuePicker,
      @NonNull TextView minorValueLabel, @NonNull TypefaceNumberPicker minorValuePicker,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton timeButton) {
    this.rootView = rootView;
    this.distanceButton = distanceButton;
    this.frequencyDescription = frequencyDescription;
    this.majorValueLabel = majorValueLabel;
    this.majorValuePicker = majorValuePicker;
    this.minorValueLabel = minorValueLabel;
    this.minorValuePicker = minorValuePicker;
    this.radioGroup = radioGroup;
    this.timeButton = timeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocalFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: when attachToParent is true, parent must be non-null, because addView below is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_vocal_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocalFrequencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The eight lookups run in sequence. For example, if only minor_value_picker is absent, the
    // five lookups before it succeed, radio_group and time_button are never searched, and the
    // message names minor_value_picker.
    missingId: {
      id = R.id.distance_button;
      RadioButton distanceButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.frequency_description;
      // frequencyDescription is typed AppCompatTextView, narrower than the TextView labels. The
      // view with this id must be that class or a subclass, otherwise the assignment throws
      // ClassCastException.
      AppCompatTextView frequencyDescription = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDescription == null) {
        break missingId;
      }

      id = R.id.major_value_label;
      TextView majorValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (majorValueLabel == null) {
        break missingId;
      }

      id = R.id.major_value_picker;
      // The same rule holds for the pickers: a view of any class other than TypefaceNumberPicker,
      // or a subclass of it, with this id fails the cast.
      TypefaceNumberPicker majorValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (majorValuePicker == null) {
        break missingId;
      }

      id = R.id.minor_value_label;
      TextView minorValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (minorValueLabel == null) {
        break missingId;
      }

      id = R.id.minor_value_picker;
      TypefaceNumberPicker minorValuePicker = ViewBindings.findChildViewById(rootView, id);
      if (minorValuePicker == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.time_button;
      RadioButton timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. The two RadioButtons, the two
      // labels and the two pickers share types, so swapping a pair would still compile but bind
      // the wrong view to each field.
      return new FragmentVocalFrequencyBinding((LinearLayout) rootView, distanceButton,
          frequencyDescription, majorValueLabel, majorValuePicker, minorValueLabel, minorValuePicker,
          radioGroup, timeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
