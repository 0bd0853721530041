/*
 * Binds the item_sum_up_measure layout, a RelativeLayout root holding a main and a sub TextView.
 * inflate creates the tree and passes it to bind, which finds both text views by ID once and
 * builds the binding only if both exist, naming the first missing one otherwise.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSumUpMeasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sumUpMeasureMain;

  @NonNull
  public final TextView sumUpMeasureSub;

  private ItemSumUpMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sumUpMeasureMain, @NonNull TextView sumUpMeasureSub) {
    this.rootView = rootView;
    this.sumUpMeasureMain = sumUpMeasureMain;
    this.sumUpMeasureSub = sumUpMeasureSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSumUpMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSumUpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sum_up_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSumUpMeasureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // sumUpMeasureMain is checked before sumUpMeasureSub, so if both are absent the error names
    // sumUpMeasureMain.
    missingId: {
      id = R.id.sumUpMeasureMain;
      TextView sumUpMeasureMain = rootView.findViewById(id);
      if (sumUpMeasureMain == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureSub;
      TextView sumUpMeasureSub = rootView.findViewById(id);
      if (sumUpMeasureSub == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new ItemSumUpMeasureBinding((RelativeLayout) rootView, sumUpMeasureMain,
          sumUpMeasureSub);
    }
    // id still holds the failed lookup, so getResourceName turns it into the readable name put
    // into the message, such as one ending in id/sumUpMeasureSub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
