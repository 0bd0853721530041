/*
 * Gathers the views of the dialog_floating_point layout under a LinearLayout root: the
 * spinnerNumber and spinnerFraction pickers, the decimalDot text, the metric name, unit and value
 * texts, and OK and cancel buttons. inflate produces the tree, and bind checks all eight children,
 * so any binding that exists has every field set. A missing id stops bind with a
 * NullPointerException carrying the resource name of that id. The class holds no state beyond
 * these final references.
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

public final class DialogFloatingPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView decimalDot;

  @NonNull
  public final TextView metricName;

  @NonNull
  public final TextView metricUnit;

  @NonNull
  public final TextView metricValue;

  @NonNull
  public final TypefaceNumberPicker spinnerFraction;

  @NonNull
  public final TypefaceNumberPicker spinnerNumber;

  /**
   * Private constructor; callers go through inflate or bind.
   */
  private DialogFloatingPointBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull TextView decimalDot,
      @NonNull TextView metricName, @NonNull TextView metricUnit, @NonNull TextView metricValue,
      @NonNull TypefaceNumberPicker spinnerFraction, @NonNull TypefaceNumberPicker spinnerNumber) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.decimalDot = decimalDot;
    this.metricName = metricName;
    this.metricUnit = metricUnit;
    this.metricValue = metricValue;
    this.spinnerFraction = spinnerFraction;
    this.spinnerNumber = spinnerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is built detached, and its root
   * layout_* attributes are dropped because there is no parent to make layout params from.
   */
  @NonNull
  public static DialogFloatingPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogFloatingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_floating_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingPointBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // The checks follow the alphabetical order of the ids, so if metricUnit and spinnerNumber are
    // both absent, only metricUnit is reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.decimalDot;
      TextView decimalDot = rootView.findViewById(id);
      if (decimalDot == null) {
        break missingId;
      }

      id = R.id.metricName;
      TextView metricName = rootView.findViewById(id);
      if (metricName == null) {
        break missingId;
      }

      id = R.id.metricUnit;
      TextView metricUnit = rootView.findViewById(id);
      if (metricUnit == null) {
        break missingId;
      }

      id = R.id.metricValue;
      TextView metricValue = rootView.findViewById(id);
      if (metricValue == null) {
        break missingId;
      }

      id = R.id.spinnerFraction;
      TypefaceNumberPicker spinnerFraction = rootView.findViewById(id);
      if (spinnerFraction == null) {
        break missingId;
      }

      id = R.id.spinnerNumber;
      TypefaceNumberPicker spinnerNumber = rootView.findViewById(id);
      if (spinnerNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a layout whose root is another
      // ViewGroup fails here with ClassCastException.
      return new DialogFloatingPointBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          decimalDot, metricName, metricUnit, metricValue, spinnerFraction, spinnerNumber);
    }
    // getResourceName gives the full package:type/name string for id, so the message points at the
    // XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
