/*
 * Gives typed access to the item_select_sport layout: a LinearLayout root, two ImageViews for an
 * icon and an indicator, and a TextView label. inflate builds the tree and passes its root to
 * bind. bind resolves the three children by id in turn and stops at the first one that is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSelectSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView; bind takes it from the root cast rather
   * than from an id lookup.
   */
  @NonNull
  public final LinearLayout backgroundFrame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView label;

  private ItemSelectSportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundFrame, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull TextView label) {
    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as backgroundFrame, so this cast runs before any lookup. A root
      // that is not a LinearLayout throws ClassCastException even when every child id is present.
      LinearLayout backgroundFrame = (LinearLayout) rootView;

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
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new ItemSelectSportBinding((LinearLayout) rootView, backgroundFrame, icon, indicator,
          label);
    }
    // Reached only by a break, so id holds the failing lookup: icon if the first search failed,
    // indicator or label if a later one did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
