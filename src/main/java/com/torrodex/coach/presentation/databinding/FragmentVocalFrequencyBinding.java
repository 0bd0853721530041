/*
 * Binds the vocal frequency settings layout, giving typed access to two radio buttons in a radio
 * group, a description text and two TypefaceNumberPicker widgets with their text labels. The
 * inflate overloads create the view tree from the layout resource and pass its root to bind. bind
 * resolves all eight children by ID in a fixed order and builds the binding only when every one is
 * found. The first absent child ends the lookup and is reported by resource name, so later
 * children are not checked. Fields are final and assigned once in the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentVocalFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton distanceButton;

  @NonNull
  public final TextView frequencyDescription;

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

  /**
   * Only bind calls this, after each argument has passed its null check; the root is the same view
   * passed to bind, cast to LinearLayout.
   */
  private FragmentVocalFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton distanceButton, @NonNull TextView frequencyDescription,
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
  public static FragmentVocalFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocalFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. With false, the inflater uses parent only for layout
    // params, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vocal_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocalFrequencyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out leaves id on the failed lookup. For example, if major_value_picker is absent,
    // the three views before it were found, id equals R.id.major_value_picker, and the message
    // names that entry.
    missingId: {
      id = R.id.distance_button;
      RadioButton distanceButton = (RadioButton) rootView.findViewById(id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.frequency_description;
      TextView frequencyDescription = (TextView) rootView.findViewById(id);
      if (frequencyDescription == null) {
        break missingId;
      }

      id = R.id.major_value_label;
      TextView majorValueLabel = (TextView) rootView.findViewById(id);
      if (majorValueLabel == null) {
        break missingId;
      }

      id = R.id.major_value_picker;
      // The cast expects the custom picker type at this ID; a plain view there would throw
      // ClassCastException, not the missing-view error.
      TypefaceNumberPicker majorValuePicker = (TypefaceNumberPicker) rootView.findViewById(id);
      if (majorValuePicker == null) {
        break missingId;
      }

      id = R.id.minor_value_label;
      TextView minorValueLabel = (TextView) rootView.findViewById(id);
      if (minorValueLabel == null) {
        break missingId;
      }

      id = R.id.minor_value_picker;
      TypefaceNumberPicker minorValuePicker = (TypefaceNumberPicker) rootView.findViewById(id);
      if (minorValuePicker == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.time_button;
      RadioButton timeButton = (RadioButton) rootView.findViewById(id);
      if (timeButton == null) {
        break missingId;
      }

      return new FragmentVocalFrequencyBinding((LinearLayout) rootView, distanceButton,
          frequencyDescription, majorValueLabel, majorValuePicker, minorValueLabel,
          minorValuePicker, radioGroup, timeButton);
    }
    // getResourceName converts the numeric ID to its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
