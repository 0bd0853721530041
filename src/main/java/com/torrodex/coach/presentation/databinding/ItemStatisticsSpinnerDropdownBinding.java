/*
 * Binds the item_statistics_spinner_dropdown layout, a lone TextView serving as both root and
 * spinnerItemText, so the two getters reach one view. The inflate methods end in bind, which
 * checks the argument for null and casts it, with no ID lookup.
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

public final class ItemStatisticsSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItemText;

  private ItemStatisticsSpinnerDropdownBinding(@NonNull TextView rootView,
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
  public static ItemStatisticsSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the type of LayoutParams here; the view is added in the next step, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsSpinnerDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException at this cast.
    TextView spinnerItemText = (TextView) rootView;

    return new ItemStatisticsSpinnerDropdownBinding((TextView) rootView, spinnerItemText);
  }
}
