/*
 * Binds the item_lap_value layout, a LinearLayout root holding an alternate and a main value text.
 * inflate passes the root to bind, which finds lapAltValue then lapMainValue by id and builds the
 * binding only if both exist.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemLapValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lapAltValue;

  @NonNull
  public final TextView lapMainValue;

  private ItemLapValueBinding(@NonNull LinearLayout rootView, @NonNull TextView lapAltValue,
      @NonNull TextView lapMainValue) {
    this.rootView = rootView;
    this.lapAltValue = lapAltValue;
    this.lapMainValue = lapMainValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLapValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLapValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // attaching happens below, only on request.
    View root = inflater.inflate(R.layout.item_lap_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLapValueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces per-view exceptions: any null lookup breaks out with id still
    // naming that view, and only the code after the block builds the message and throws.
    missingId: {
      id = R.id.lapAltValue;
      TextView lapAltValue = rootView.findViewById(id);
      if (lapAltValue == null) {
        break missingId;
      }

      id = R.id.lapMainValue;
      TextView lapMainValue = rootView.findViewById(id);
      if (lapMainValue == null) {
        break missingId;
      }

      return new ItemLapValueBinding((LinearLayout) rootView, lapAltValue, lapMainValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
