/*
 * Binds the countdown layout to typed fields. inflate builds the tree from
 * R.layout.fragment_countdown and passes its root to bind. bind looks up each required child by id
 * and either returns a binding holding all five or throws naming the first id it could not find.
 * The references are set once and never change.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final SwitchCompat countdownCheckbox;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TypefaceNumberPicker countdownPicker;

  @NonNull
  public final TextView countdownPickerUnit;

  private FragmentCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView countdown,
      @NonNull SwitchCompat countdownCheckbox, @NonNull LinearLayout countdownContainer,
      @NonNull TypefaceNumberPicker countdownPicker, @NonNull TextView countdownPickerUnit) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.countdownCheckbox = countdownCheckbox;
    this.countdownContainer = countdownContainer;
    this.countdownPicker = countdownPicker;
    this.countdownPickerUnit = countdownPickerUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the root gets layout params resolved against it, but attach is always
   * false: inflating with attach true returns the parent, not the layout root that bind needs. A
   * true attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the missing view.
    // Lookups run in field order, the first null wins, and the code after this block runs only
    // through break.
    missingId: {
      id = R.id.countdown;
      TextView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_checkbox;
      SwitchCompat countdownCheckbox = rootView.findViewById(id);
      if (countdownCheckbox == null) {
        break missingId;
      }

      id = R.id.countdown_container;
      LinearLayout countdownContainer = rootView.findViewById(id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdown_picker;
      TypefaceNumberPicker countdownPicker = rootView.findViewById(id);
      if (countdownPicker == null) {
        break missingId;
      }

      id = R.id.countdown_picker_unit;
      TextView countdownPickerUnit = rootView.findViewById(id);
      if (countdownPickerUnit == null) {
        break missingId;
      }

      return new FragmentCountdownBinding((LinearLayout) rootView, countdown, countdownCheckbox,
          countdownContainer, countdownPicker, countdownPickerUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
