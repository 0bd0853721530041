/*
 * Binds the item_weight_spinner_dropdown layout, whose root is a single TextView exposed both
 * through getRoot and as spinnerItemText.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemWeightSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItemText;

  /**
   * Both arguments are the same TextView when built by bind.
   */
  private ItemWeightSpinnerDropdownBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.spinnerItemText = spinnerItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding to it is the separate step below.
    View root = inflater.inflate(R.layout.item_weight_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightSpinnerDropdownBinding bind(@NonNull View rootView) {
    // Fails fast with "rootView" as the message instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is done: the root view is the text view, and a root of another class throws
    // ClassCastException.
    TextView spinnerItemText = (TextView) rootView;

    return new ItemWeightSpinnerDropdownBinding((TextView) rootView, spinnerItemText);
  }
}
