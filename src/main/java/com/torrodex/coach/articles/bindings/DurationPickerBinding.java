/*
 * Binds the duration picker dialog layout: three number pickers for hours, minutes and seconds, a
 * title, and cancel and OK buttons. inflate builds the tree and calls bind, which finds these six
 * views by id, casts them and passes them with the root LinearLayout to the constructor; a missing
 * view ends binding with a NullPointerException naming its id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class DurationPickerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * The three pickers are found under the ids spinner_hours, spinner_minutes and spinner_seconds,
   * though the fields are named as pickers.
   */
  @NonNull
  public final TypefaceNumberPicker hoursPicker;

  @NonNull
  public final TypefaceNumberPicker minutesPicker;

  @NonNull
  public final TypefaceNumberPicker secondsPicker;

  @NonNull
  public final TextView titleTimer;

  private DurationPickerBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull TypefaceNumberPicker hoursPicker,
      @NonNull TypefaceNumberPicker minutesPicker, @NonNull TypefaceNumberPicker secondsPicker,
      @NonNull TextView titleTimer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.secondsPicker = secondsPicker;
    this.titleTimer = titleTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the call returns the layout root rather than parent, then
   * attaches it manually if asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break carries the failing id to the throw. Example:
    // with both buttons found but spinner_hours missing, id is R.id.spinner_hours and the pickers
    // after it are never looked up.
    missingId: {
      id = R.id.button_cancel;
      Button cancelButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.spinner_hours;
      TypefaceNumberPicker hoursPicker =
          (TypefaceNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.spinner_minutes;
      TypefaceNumberPicker minutesPicker =
          (TypefaceNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.spinner_seconds;
      TypefaceNumberPicker secondsPicker =
          (TypefaceNumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondsPicker == null) {
        break missingId;
      }

      id = R.id.title_timer;
      TextView titleTimer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTimer == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the root must be a LinearLayout or the
      // cast throws.
      return new DurationPickerBinding((LinearLayout) rootView, cancelButton, okButton, hoursPicker,
          minutesPicker, secondsPicker, titleTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
