/*
 * Binds the widget_gender_picker layout into a caller-supplied parent and exposes its label, info
 * icon, radio group with two buttons, error text and a constraint barrier. Unlike inflate methods
 * that create a detached root, this one adds the layout's views straight into parent and then
 * binds parent itself, so getRoot() returns the container the caller passed. bind checks seven ids
 * in a fixed order and reports the first that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class GenderPickerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller gives, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView error;

  @NonNull
  public final RadioButton femaleButton;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton maleButton;

  @NonNull
  public final RadioGroup picker;

  private GenderPickerBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull TextView error, @NonNull RadioButton femaleButton, @NonNull ImageView info,
      @NonNull TextView label, @NonNull RadioButton maleButton, @NonNull RadioGroup picker) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.error = error;
    this.femaleButton = femaleButton;
    this.info = info;
    this.label = label;
    this.maleButton = maleButton;
    this.picker = picker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly, despite the annotation, so a null parent fails with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the layout's views to parent, so bind can
    // find them by searching below parent.
    inflater.inflate(R.layout.widget_gender_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static GenderPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      RadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the lookup succeeds only
      // if the layout's info view carries that exact id.
      id = com.instabug.all.R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.maleButton;
      RadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.picker;
      RadioGroup picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      return new GenderPickerBinding(rootView, barrier, error, femaleButton, info, label,
          maleButton, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
