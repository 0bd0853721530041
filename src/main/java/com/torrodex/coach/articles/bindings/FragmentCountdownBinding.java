/*
 * Gives typed access to the five children of the fragment_countdown layout, rooted at a
 * LinearLayout. inflate creates the tree and delegates to bind, which resolves each child by id in
 * declaration order and calls the private constructor only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class FragmentCountdownBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final SwitchCompat countdownCheckbox;

  @NonNull
  public final LinearLayout countdownContainer;

  /**
   * The generic lookup result is cast to TypefaceNumberPicker on assignment, so a view of another
   * type under countdown_picker throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TypefaceNumberPicker countdownPicker;

  @NonNull
  public final TextView countdownPickerUnit;

  private FragmentCountdownBinding(@NonNull LinearLayout root, @NonNull TextView countdown,
      @NonNull SwitchCompat countdownCheckbox, @NonNull LinearLayout countdownContainer,
      @NonNull TypefaceNumberPicker countdownPicker, @NonNull TextView countdownPickerUnit) {
    this.root = root;
    this.countdown = countdown;
    this.countdownCheckbox = countdownCheckbox;
    this.countdownContainer = countdownContainer;
    this.countdownPicker = countdownPicker;
    this.countdownPickerUnit = countdownPickerUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountdownBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    // Example: if countdown and countdown_checkbox resolve but countdown_container does not, the
    // break leaves id at R.id.countdown_container, and the lines below report that id rather than
    // the two picker views after it.
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.countdown_checkbox;
      SwitchCompat countdownCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (countdownCheckbox == null) {
        break missingId;
      }

      id = R.id.countdown_container;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdown_picker;
      TypefaceNumberPicker countdownPicker = ViewBindings.findChildViewById(rootView, id);
      if (countdownPicker == null) {
        break missingId;
      }

      id = R.id.countdown_picker_unit;
      TextView countdownPickerUnit = ViewBindings.findChildViewById(rootView, id);
      if (countdownPickerUnit == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; it is not among the ids searched.
      return new FragmentCountdownBinding((LinearLayout) rootView, countdown, countdownCheckbox,
          countdownContainer, countdownPicker, countdownPickerUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
