/*
 * Binds the views of dialog_duration_picker: three TypefaceNumberPicker views named spinnerHours,
 * spinnerMinutes and spinnerSeconds, a title and OK and cancel buttons, all inside a LinearLayout
 * root. inflate creates the view tree, and bind fills the six public fields from it, failing with
 * a NullPointerException on the first id it cannot find. The pickers are only located here; their
 * ranges, values and listeners are left to the caller.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class DialogDurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TypefaceNumberPicker spinnerHours;

  @NonNull
  public final TypefaceNumberPicker spinnerMinutes;

  @NonNull
  public final TypefaceNumberPicker spinnerSeconds;

  @NonNull
  public final TextView titleTimer;

  /**
   * Private, so bind is the only caller, and it calls this only after its checks.
   */
  private DialogDurationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull TypefaceNumberPicker spinnerHours, @NonNull TypefaceNumberPicker spinnerMinutes,
      @NonNull TypefaceNumberPicker spinnerSeconds, @NonNull TextView titleTimer) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.spinnerHours = spinnerHours;
    this.spinnerMinutes = spinnerMinutes;
    this.spinnerSeconds = spinnerSeconds;
    this.titleTimer = titleTimer;
  }

  /**
   * Narrows ViewBinding.getRoot from View to LinearLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the view is attached by the next step,
    // not by the inflater.
    View root = inflater.inflate(R.layout.dialog_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, button_cancel first and title_timer last; with both
    // spinner_minutes and title_timer absent, the message names spinner_minutes.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.spinner_hours;
      // findViewById is generic, so a view with this id that is not a TypefaceNumberPicker fails
      // with ClassCastException on this assignment instead of taking the missing-view path.
      TypefaceNumberPicker spinnerHours = rootView.findViewById(id);
      if (spinnerHours == null) {
        break missingId;
      }

      id = R.id.spinner_minutes;
      TypefaceNumberPicker spinnerMinutes = rootView.findViewById(id);
      if (spinnerMinutes == null) {
        break missingId;
      }

      id = R.id.spinner_seconds;
      TypefaceNumberPicker spinnerSeconds = rootView.findViewById(id);
      if (spinnerSeconds == null) {
        break missingId;
      }

      id = R.id.title_timer;
      TextView titleTimer = rootView.findViewById(id);
      if (titleTimer == null) {
        break missingId;
      }

      return new DialogDurationPickerBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          spinnerHours, spinnerMinutes, spinnerSeconds, titleTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
