/*
 * Exposes the item_statistics_spinner_right layout, whose only view is a TextView reachable
 * through getRoot and spinnerItemText alike. inflate creates it, adds it to parent when asked, and
 * passes it to bind, which rejects null and casts.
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

public final class ItemStatisticsSpinnerRightBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerItemText;

  private ItemStatisticsSpinnerRightBinding(@NonNull TextView rootView,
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
  public static ItemStatisticsSpinnerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsSpinnerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps the root's layout_ attributes, which a null parent
    // would drop; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_statistics_spinner_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsSpinnerRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException when the root is not a TextView.
    TextView spinnerItemText = (TextView) rootView;

    return new ItemStatisticsSpinnerRightBinding((TextView) rootView, spinnerItemText);
  }
}
