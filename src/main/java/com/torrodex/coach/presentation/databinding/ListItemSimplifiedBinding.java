/*
 * Binds the list_item_simplified layout, an icon, an indicator and a DCTextView label under a
 * RelativeLayout root, to typed public fields. Both inflate overloads go through bind, which looks
 * up the three ids in turn and throws on the first one absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ListItemSimplifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final DCTextView label;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private ListItemSimplifiedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull DCTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSimplifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSimplifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; it is attached below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_simplified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSimplifiedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is stored before the lookup, so a break leaves it on the failed view.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      // A view with this id that is not a DCTextView throws ClassCastException.
      DCTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout.
      return new ListItemSimplifiedBinding((RelativeLayout) rootView, icon, indicator, label);
    }
    // With only R.id.label absent, id is R.id.label here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
