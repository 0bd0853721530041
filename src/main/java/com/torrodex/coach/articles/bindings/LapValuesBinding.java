/*
 * Wraps an already inflated lap row: bind finds its main and alternate value text views by id and
 * pairs them with the LinearLayout root. Only bind is offered, so callers pass in a view they
 * inflated themselves.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.geonaute.geonaute.R;

public final class LapValuesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView altValue;

  @NonNull
  public final TextView mainValue;

  private LapValuesBinding(@NonNull LinearLayout rootView, @NonNull TextView altValue,
      @NonNull TextView mainValue) {
    this.rootView = rootView;
    this.altValue = altValue;
    this.mainValue = mainValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LapValuesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run lapAltValue first, then lapMainValue; whichever is missing first is named in
    // the exception.
    missingId: {
      id = R.id.lapAltValue;
      TextView altValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (altValue == null) {
        break missingId;
      }

      id = R.id.lapMainValue;
      TextView mainValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LapValuesBinding((LinearLayout) rootView, altValue, mainValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
